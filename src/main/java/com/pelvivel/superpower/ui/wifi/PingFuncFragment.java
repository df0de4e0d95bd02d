/*
 * Shows the finished ping test as twelve fixed rows, each with a server label and a delay. The
 * PingDataBean comes in as a Parcelable argument set by newInstance and is read back in onCreate.
 * onCreateView then inflates the layout, binds the rows in initViews and fills them in showDelays,
 * where list index i goes to row i + 1. Each delay is coloured by setDelayColor against a
 * threshold of 100, and onViewCreated sets up the status bar and records a statistics event.
 */
package com.pelvivel.superpower.ui.wifi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.misc.StatisticsHelper;
import app.misc.StatusBarHelper;
import app.misc.StringDecoder;

import com.pelvivel.superpower.app.SuperPowerApplication;
import com.gold.manage.jpgjth.R;

import java.util.LinkedList;

public class PingFuncFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the PingDataBean and onCreate reads it back; both
     * sides must use this same constant.
     */
    public static final String ARG_KEY = StringDecoder.decode("");
    /**
     * Row views for the twelve servers, kept so showDelays can find each row's delay text after
     * initViews has bound them.
     */
    public View pingItem1;
    public View pingItem2;
    public View pingItem3;
    public View pingItem4;
    public View pingItem5;
    public View pingItem6;
    public View pingItem7;
    public View pingItem8;
    public View pingItem9;
    public View pingItem10;
    public View pingItem11;
    public View pingItem12;
    /**
     * Null if the fragment was created without arguments, in which case onCreateView fails on
     * getDelays.
     */
    public PingDataBean pingData;

    /**
     * Finishes the host activity instead of popping the fragment, so back from the result screen
     * leaves the test entirely; it does nothing once the fragment is detached.
     */
    private void onBackClicked(View v) {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Use this instead of the constructor: the data goes into the arguments Bundle, which the
     * framework restores if it recreates the fragment, and onCreate reads it from there.
     */
    public static PingFuncFragment newInstance(PingDataBean pingDataBean) {
        PingFuncFragment fragment = new PingFuncFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_KEY, pingDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the twelve rows in a fixed order and gives each its label from a string resource; this
     * order must match the order in which delays were collected.
     */
    public final void initViews(View view) {
        FrameLayout adContainer = view.findViewById(R.id.fl_ad_container);

        TextView titleText = view.findViewById(R.id.toolbar).findViewById(R.id.title_text);
        titleText.setText(R.string.ping_test);
        view.findViewById(R.id.toolbar).findViewById(R.id.back_btn).setOnClickListener(this::onBackClicked);
        // Every row uses the same child ids, tv_server_info and tv_ping_delay, so each lookup goes
        // through its row view instead of the fragment root.
        pingItem1 = view.findViewById(R.id.ping_item_1);
        TextView tvServerInfo = pingItem1.findViewById(R.id.tv_server_info);
        tvServerInfo.setText(R.string.baidu_view_info);
        pingItem2 = view.findViewById(R.id.ping_item_2);
        ((TextView) pingItem2.findViewById(R.id.tv_server_info)).setText(R.string.iqiyi_view_info);
        pingItem3 = view.findViewById(R.id.ping_item_3);
        ((TextView) pingItem3.findViewById(R.id.tv_server_info)).setText(R.string.tencent_view_info);
        pingItem4 = view.findViewById(R.id.ping_item_4);
        ((TextView) pingItem4.findViewById(R.id.tv_server_info)).setText(R.string.youku_view_info);
        pingItem5 = view.findViewById(R.id.ping_item_5);
        ((TextView) pingItem5.findViewById(R.id.tv_server_info)).setText(R.string.douyin_view_info);
        pingItem6 = view.findViewById(R.id.ping_item_6);
        ((TextView) pingItem6.findViewById(R.id.tv_server_info)).setText(R.string.kuaishou_view_info);
        pingItem7 = view.findViewById(R.id.ping_item_7);
        ((TextView) pingItem7.findViewById(R.id.tv_server_info)).setText(R.string.wx_view_info);
        pingItem8 = view.findViewById(R.id.ping_item_8);
        ((TextView) pingItem8.findViewById(R.id.tv_server_info)).setText(R.string.qq_view_info);
        pingItem9 = view.findViewById(R.id.ping_item_9);
        ((TextView) pingItem9.findViewById(R.id.tv_server_info)).setText(R.string.tb_view_info);
        pingItem10 = view.findViewById(R.id.ping_item_10);
        ((TextView) pingItem10.findViewById(R.id.tv_server_info)).setText(R.string.tmall_view_info);
        pingItem11 = view.findViewById(R.id.ping_item_11);
        ((TextView) pingItem11.findViewById(R.id.tv_server_info)).setText(R.string.jd_view_info);
        pingItem12 = view.findViewById(R.id.ping_item_12);
        ((TextView) pingItem12.findViewById(R.id.tv_server_info)).setText(R.string.pdd_view_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pingData stays null.
        if (getArguments() != null) {
            pingData = getArguments().getParcelable(ARG_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ping_func, container, false);
        // Binding must come before showDelays, which dereferences the pingItem fields assigned in
        // initViews.
        initViews(view);
        initAd();
        // Fills the rows while the view is created, so the data must already be present from
        // onCreate.
        showDelays(pingData.getDelays());
        return view;
    }

    /**
     * Expects at least twelve entries and ignores any beyond the twelfth; with fewer,
     * LinkedList.get throws IndexOutOfBoundsException. Each value is formatted through
     * R.string.delay_unit, for example 45 becomes delay_unit applied to "45".
     */
    public final void showDelays(LinkedList<Long> delays) {
        ((TextView) pingItem1.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(0))));
        setDelayColor(pingItem1.findViewById(R.id.tv_ping_delay), delays.get(0));
        ((TextView) pingItem2.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(1))));
        setDelayColor(pingItem2.findViewById(R.id.tv_ping_delay), delays.get(1));
        ((TextView) pingItem3.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(2))));
        setDelayColor(pingItem3.findViewById(R.id.tv_ping_delay), delays.get(2));
        ((TextView) pingItem4.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(3))));
        setDelayColor(pingItem4.findViewById(R.id.tv_ping_delay), delays.get(3));
        ((TextView) pingItem5.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(4))));
        setDelayColor(pingItem5.findViewById(R.id.tv_ping_delay), delays.get(4));
        ((TextView) pingItem6.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(5))));
        setDelayColor(pingItem6.findViewById(R.id.tv_ping_delay), delays.get(5));
        ((TextView) pingItem7.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(6))));
        setDelayColor(pingItem7.findViewById(R.id.tv_ping_delay), delays.get(6));
        ((TextView) pingItem8.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(7))));
        setDelayColor(pingItem8.findViewById(R.id.tv_ping_delay), delays.get(7));
        ((TextView) pingItem9.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(8))));
        setDelayColor(pingItem9.findViewById(R.id.tv_ping_delay), delays.get(8));
        ((TextView) pingItem10.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(9))));
        setDelayColor(pingItem10.findViewById(R.id.tv_ping_delay), delays.get(9));
        ((TextView) pingItem11.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(10))));
        setDelayColor(pingItem11.findViewById(R.id.tv_ping_delay), delays.get(10));
        ((TextView) pingItem12.findViewById(R.id.tv_ping_delay)).setText(getString(R.string.delay_unit, String.valueOf(delays.get(11))));
        setDelayColor(pingItem12.findViewById(R.id.tv_ping_delay), delays.get(11));
    }

    /**
     * The threshold is strict: 45 gets color_01D096, while exactly 100 and the 999 fallback both
     * get color_FF544D.
     */
    public final void setDelayColor(TextView delayView, long delay) {
        if (delay < 100) {
            delayView.setTextColor(getResources().getColor(R.color.color_01D096));
        } else {
            delayView.setTextColor(getResources().getColor(R.color.color_FF544D));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Status bar setup is repeated here because the fragment covers the activity's screen with
        // its own toolbar.
        StatusBarHelper.setupFragment(this, false, false);
        // Records one statistics event each time the result view is created.
        StatisticsHelper.getInstance(SuperPowerApplication.getInstance()).onEvent(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    public final void initAd() {
    }
}
