/*
 * Provides a self-inflating ad layout. The constructor inflates the test-result layout into this
 * ConstraintLayout and caches its child views in public fields. The AdLayoutViews getters then
 * hand those same views to whatever renders an ad into it. The fields stay null until setupViews
 * runs, and the only constructor calls it before returning, so the getters are usable once
 * construction finishes.
 */
package com.pelvivel.superpower.ui.wifi;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import misc.AdLayoutViews;

import com.gold.manage.jpgjth.R;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WifiTestResultAdView extends ConstraintLayout implements AdLayoutViews {

    public WifiTestResultAdView(@NonNull @NotNull Context context) {
        super(context);
        setupViews(context);
    }

    @Override
    public ViewGroup getAdRoot() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wifi_test_result;
    }

    @Override
    public List<View> getClickableViews() {
        // The whole view is listed as clickable along with the button, so a tap anywhere on the
        // card is offered to the ad renderer as a click.
        return Arrays.asList(
                this,
                actionButton);
    }

    @Override
    public TextView getDescView() {
        return descView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getActionButton() {
        return actionButton;
    }

    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    @Override
    public ImageView getAdLogo() {
        return adLogo;
    }

    @Override
    public ViewFlipper getImageFlipper() {
        return imageFlipper;
    }

    public AppCompatImageView iconView;
    public AppCompatTextView titleView;
    public AppCompatTextView descView;
    public ViewGroup videoContainer;
    public ViewFlipper imageFlipper;
    public Button actionButton;
    public ImageView adLogo;

    public final void setupViews(Context context) {
        // Inflating through a wrapper themed with AppCompat Light makes the layout's attributes
        // resolve against that theme rather than against whatever theme the passed context
        // carries.
        Context themedWrapper = new ContextThemeWrapper(context, com.kwad.sdk.R.style.Theme_AppCompat_Light);
        // attachToRoot is true, so the inflated content becomes children of this view instead of
        // being returned as a separate tree.
        LayoutInflater.from(themedWrapper).inflate(getLayoutId(), this, true);
        // findViewById returns null for any id the layout lacks, so a getter returns null if the
        // layout drops one of these views.
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        actionButton = findViewById(R.id.mb_button);
        videoContainer = findViewById(R.id.video_container);
        imageFlipper = findViewById(R.id.images);
        adLogo = findViewById(R.id.ad_logo);

        setBackgroundResource(R.drawable.shape_lock_screen_render_bg);
    }
}
