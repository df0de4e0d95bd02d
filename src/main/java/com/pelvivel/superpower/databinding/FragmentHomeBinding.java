/*
 * Binds the fragment_home layout: a ConstraintLayout root, an included header wrapped in
 * LayoutHomeHeaderBinding, and twenty more children, five of them RedPacketBubble views. The
 * constructor takes its parameters in id order, and each is stored in a field whose name differs
 * from its layout id. inflate produces the view tree, and bind looks the ids up in a fixed order,
 * building the binding only if every lookup succeeds and otherwise throwing a
 * NullPointerException. No state is kept beyond the final view references.
 */
package com.pelvivel.superpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.misc.StringDecoder;
import com.gold.manage.jpgjth.R;
import com.pelvivel.superpower.view.RedPacketBubble;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutHomeHeaderBinding header;

  @NonNull
  public final ImageView trainIcon;

  @NonNull
  public final ImageView rotateView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView heartBeatView;

  /**
   * Found under iv_open_red_packet but typed as RedPacketBubble, so the layout view must be that
   * class.
   */
  @NonNull
  public final RedPacketBubble openRedPacketView;

  /**
   * Also a RedPacketBubble despite the Layout suffix; it comes from iv_red_packet_float.
   */
  @NonNull
  public final RedPacketBubble redPacketFloatLayout;

  @NonNull
  public final RedPacketBubble redPacketBubble1;

  @NonNull
  public final RedPacketBubble redPacketBubble2;

  @NonNull
  public final RedPacketBubble redPacketBubble3;

  @NonNull
  public final TextView sharkButton;

  @NonNull
  public final TextView redPkgRainButton;

  @NonNull
  public final ConstraintLayout largeRedPacketLayout;

  @NonNull
  public final ConstraintLayout secondTabLayout;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final LinearLayout adBoxWithdrawLayout;

  @NonNull
  public final LinearLayout rewardLoadingLayout;

  @NonNull
  public final ConstraintLayout permissionCard;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView permissionDesc;

  /**
   * Parameter names follow the layout ids while the fields are renamed, e.g. ivRotate goes to
   * rotateView, tvShark to sharkButton, clSecondTab to secondTabLayout and llRewardLoading to
   * rewardLoadingLayout. Five parameters share RedPacketBubble and several share TextView, so a
   * reordered call would still compile but swap views.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutHomeHeaderBinding layoutHeader, @NonNull ImageView ivTrainIcon, @NonNull ImageView ivRotate, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull ImageView ivHeartBeat, @NonNull RedPacketBubble ivOpenRedPacket, @NonNull RedPacketBubble ivRedPacketFloat, @NonNull RedPacketBubble redPacketBubble1, @NonNull RedPacketBubble redPacketBubble2, @NonNull RedPacketBubble redPacketBubble3, @NonNull TextView tvShark, @NonNull TextView tvRedPkgRain, @NonNull ConstraintLayout clLargeRedPacket, @NonNull ConstraintLayout clSecondTab, @NonNull ImageView ivQuestionIcon, @NonNull LinearLayout llAdBoxWithdraw, @NonNull LinearLayout llRewardLoading, @NonNull ConstraintLayout clPermissionCard, @NonNull TextView tvPermissionTitle, @NonNull TextView tvPermissionDesc) {
    this.rootView = rootView;
    // The header field holds the nested binding built by LayoutHomeHeaderBinding.bind, not the
    // header view itself.
    this.header = layoutHeader;
    this.trainIcon = ivTrainIcon;
    this.rotateView = ivRotate;
    this.progressBar = progressBar;
    this.progressText = tvProgress;
    this.heartBeatView = ivHeartBeat;
    this.openRedPacketView = ivOpenRedPacket;
    this.redPacketFloatLayout = ivRedPacketFloat;
    this.redPacketBubble1 = redPacketBubble1;
    this.redPacketBubble2 = redPacketBubble2;
    this.redPacketBubble3 = redPacketBubble3;
    this.sharkButton = tvShark;
    this.redPkgRainButton = tvRedPkgRain;
    this.largeRedPacketLayout = clLargeRedPacket;
    this.secondTabLayout = clSecondTab;
    this.questionIcon = ivQuestionIcon;
    this.adBoxWithdrawLayout = llAdBoxWithdraw;
    this.rewardLoadingLayout = llRewardLoading;
    this.permissionCard = clPermissionCard;
    this.permissionTitle = tvPermissionTitle;
    this.permissionDesc = tvPermissionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, using the parent only
    // for layout params; the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first child view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.layout_header;
      // The include is fetched as a plain View, so only its presence is checked here; its children
      // are checked by the header binding.
      View layoutHeaderRoot = rootView.findViewById(id);
      if (layoutHeaderRoot == null) {
        break missingId;
      }
      // Runs before every other lookup, so an exception from the header's bind is thrown even when
      // views further down are also missing.
      LayoutHomeHeaderBinding layoutHeader = LayoutHomeHeaderBinding.bind(layoutHeaderRoot);

      id = R.id.iv_train_icon;
      ImageView ivTrainIcon = rootView.findViewById(id);
      if (ivTrainIcon == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.iv_heart_beat;
      ImageView ivHeartBeat = rootView.findViewById(id);
      if (ivHeartBeat == null) {
        break missingId;
      }

      id = R.id.iv_open_red_packet;
      // The generic findViewById casts on assignment; a view with this id of another class throws
      // ClassCastException instead of reaching the missing-id path, and the same holds for the
      // four RedPacketBubble lookups below.
      RedPacketBubble ivOpenRedPacket = rootView.findViewById(id);
      if (ivOpenRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_float;
      RedPacketBubble ivRedPacketFloat = rootView.findViewById(id);
      if (ivRedPacketFloat == null) {
        break missingId;
      }

      // The three numbered bubbles are checked one by one, so with only red_packet_bubble2 and
      // red_packet_bubble3 missing, the message names red_packet_bubble2.
      id = R.id.red_packet_bubble1;
      RedPacketBubble redPacketBubble1 = rootView.findViewById(id);
      if (redPacketBubble1 == null) {
        break missingId;
      }

      id = R.id.red_packet_bubble2;
      RedPacketBubble redPacketBubble2 = rootView.findViewById(id);
      if (redPacketBubble2 == null) {
        break missingId;
      }

      id = R.id.red_packet_bubble3;
      RedPacketBubble redPacketBubble3 = rootView.findViewById(id);
      if (redPacketBubble3 == null) {
        break missingId;
      }

      id = R.id.tv_shark;
      TextView tvShark = rootView.findViewById(id);
      if (tvShark == null) {
        break missingId;
      }

      id = R.id.tv_red_pkg_rain;
      TextView tvRedPkgRain = rootView.findViewById(id);
      if (tvRedPkgRain == null) {
        break missingId;
      }

      id = R.id.cl_large_red_packet;
      ConstraintLayout clLargeRedPacket = rootView.findViewById(id);
      if (clLargeRedPacket == null) {
        break missingId;
      }

      id = R.id.cl_second_tab;
      ConstraintLayout clSecondTab = rootView.findViewById(id);
      if (clSecondTab == null) {
        break missingId;
      }

      id = R.id.iv_question_icon;
      ImageView ivQuestionIcon = rootView.findViewById(id);
      if (ivQuestionIcon == null) {
        break missingId;
      }

      id = R.id.ll_ad_box_withdraw;
      LinearLayout llAdBoxWithdraw = rootView.findViewById(id);
      if (llAdBoxWithdraw == null) {
        break missingId;
      }

      id = R.id.ll_reward_loading;
      LinearLayout llRewardLoading = rootView.findViewById(id);
      if (llRewardLoading == null) {
        break missingId;
      }

      // The permission card, title and description are the last three lookups, so any missing view
      // earlier in the list is reported before them.
      id = R.id.cl_permission_card;
      ConstraintLayout clPermissionCard = rootView.findViewById(id);
      if (clPermissionCard == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = rootView.findViewById(id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = rootView.findViewById(id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments go in lookup order, which matches
      // the constructor's parameters.
      return new FragmentHomeBinding((ConstraintLayout) rootView, layoutHeader, ivTrainIcon, ivRotate, progressBar, tvProgress, ivHeartBeat, ivOpenRedPacket, ivRedPacketFloat, redPacketBubble1, redPacketBubble2, redPacketBubble3, tvShark, tvRedPkgRain, clLargeRedPacket, clSecondTab, ivQuestionIcon, llAdBoxWithdraw, llRewardLoading, clPermissionCard, tvPermissionTitle, tvPermissionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full resource name of the failing id; an id absent from the
    // resources would throw Resources.NotFoundException here instead.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
