package com.pelvivel.superpower.wallpaper;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.misc.BalanceStore;
import app.misc.ConfigKeys;
import app.misc.ConfigRepository;
import app.misc.DrawableHelper;
import app.misc.EventTracker;
import app.misc.LockScreenUtils;
import app.misc.ScreenUtils;
import app.misc.StepUtils;
import app.misc.StringDecoder;
import app.misc.StringUtils;
import app.misc.TimeUtils;
import app.misc.TopBannerSettings;
import app.misc.UserPrefs;
import app.misc.ViewBitmapUtils;
import app.misc.WallpaperBitmapManager;
import app.misc.WallpaperState;

import app.misc.LottieDrawable;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.ui.SplashActivity;
import com.gold.manage.jpgjth.R;

import java.util.HashSet;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class LiveWallpaperService extends WallpaperService {
    public WallpaperEngine mEngine;
    public Bitmap background;
    public WallpaperReceiver receiver;
    public boolean lastState = WallpaperBitmapManager.getInstance().isActive(SuperPowerApplication.getInstance());
    public static final String EXTRA_TARGET = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        background = WallpaperBitmapManager.getInstance().getDefaultBitmap();
        registerScreenReceiver(this);
    }

    public static Intent buildLaunchIntent(String target) {
        Intent intent = new Intent(SuperPowerApplication.getInstance(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(EXTRA_TARGET, target);
        return intent;
    }

    public void registerScreenReceiver(Context ctx) {
        receiver = new WallpaperReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        ctx.registerReceiver(receiver, filter);

    }

    public final void notifyStateChanged() {
        boolean active = WallpaperState.isActive();
        if (lastState != active) {
            synchronized (listeners) {
                for (WallpaperState.Listener observer : listeners) {
                    observer.onStateChanged(active);
                }
            }
            lastState = active;
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        this.background = bitmap;
    }

    public final Bitmap getBitmap() {
        return this.background;
    }

    public final Bitmap decodeForService(@DrawableRes int resid, int reqSizeDp) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resid, opts);
        opts.inJustDecodeBounds = false;
        opts.inDensity = opts.outWidth;
        opts.inTargetDensity = DrawableHelper.dpToPxInt(reqSizeDp);
        return BitmapFactory.decodeResource(getResources(), resid, opts);
    }

    @Override
    public Engine onCreateEngine() {
        mEngine = new WallpaperEngine(LiveWallpaperService.this);
        return mEngine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    public static boolean timerStarted = false;

    public class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean toRunAnimate;
            if (StringDecoder.decode("").equals(action)) {
                toRunAnimate = !LockScreenUtils.isLocked(context);
            } else {
                toRunAnimate = StringDecoder.decode("").equals(action);
            }

            if (toRunAnimate) {
                long lastFloatTime = BalanceStore.getInstance().getLastStepUpdateTime();
                if (System.currentTimeMillis() - lastFloatTime > 30 * 60 * 1000) {
                    long result = BalanceStore.getInstance().getStepCount() + StepUtils.nextStepIncrement();
                    BalanceStore.getInstance().setStepCount(result);

                    BalanceStore.getInstance().setLastStepUpdateTime(System.currentTimeMillis());
                    SuperPowerApplication.stepCount = result;
                }
                if (timerStarted == false) {
                    timerStarted = true;
                    if (mEngine != null) {
                        mEngine.scheduleTick();
                    }
                }
            }
        }
    }

    public static final int slopPx = DrawableHelper.dpToPx(8f);

    public static final HashSet<WallpaperState.Listener> listeners = new HashSet<>();


    public class WallpaperEngine extends Engine {

        public boolean visible;
        public OverlaySurfaceView overlayView;

        public Rect bubbleRect;
        public Bitmap topBitmap;
        public Rect topRect;
        public Rect topCloseRect;

        public final Context context;
        public final Handler handler = new Handler();
        public long startTime = -1;
        public long countdownMs = -1;
        public long minutes = -1;

        public final Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleTick();

            }
        };

        public final void recreateOverlay() {
            if (overlayView != null) {
                overlayView.onDetachedFromWindow();
                overlayView = null;
            }

            overlayView = new OverlaySurfaceView(context);
        }
        public final Lazy<Bitmap> bubbleIcon = LazyKt.lazy(new Function0<Bitmap>() {
            @Override
            public Bitmap invoke() {
                return decodeForService(R.drawable.icon_wecheat_push, 52);
            }
        });

        public WallpaperEngine(Context context) {
            this.context = context;
        }

        public final void layoutTopRects(int sw, int sh) {
            int bh = topBitmap.getHeight();
            topRect = new Rect();
            topRect.left = 0;
            topRect.top = sh - bh - DrawableHelper.dpToPx(100);
            topRect.right = topBitmap.getWidth();
            topRect.bottom = topRect.top + bh;

            topCloseRect = new Rect();
            topCloseRect.left = topRect.right - DrawableHelper.dpToPx(30);
            topCloseRect.top = topRect.top;
            topCloseRect.right = topRect.right;
            topCloseRect.bottom = topRect.top + DrawableHelper.dpToPx(30);

        }

        public Rect leftRect = new Rect(100,
                ScreenUtils.getScreenHeight(SuperPowerApplication.getInstance()) / 3 * 2 - 139,
                378,
                ScreenUtils.getScreenHeight(SuperPowerApplication.getInstance()) / 3 * 2 + 139);
        public Rect rightRect = new Rect(ScreenUtils.getScreenWidth(SuperPowerApplication.getInstance()) - 378,
                ScreenUtils.getScreenHeight(SuperPowerApplication.getInstance()) / 3 * 2 - 139,
                ScreenUtils.getScreenWidth(SuperPowerApplication.getInstance()) - 100,
                ScreenUtils.getScreenHeight(SuperPowerApplication.getInstance()) / 3 * 2 + 139);

        public final void layoutBubble(int sw, int sh) {
            bubbleRect = new Rect();
            bubbleRect.left = sw - DrawableHelper.dpToPx(52);
            bubbleRect.top = sh - DrawableHelper.dpToPx(330);
            bubbleRect.right = bubbleRect.left + DrawableHelper.dpToPx(52);
            bubbleRect.bottom = bubbleRect.top + DrawableHelper.dpToPx(52);
        }

        public void drawFrame(Canvas canvas) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.reset();
            setBitmap(WallpaperBitmapManager.getInstance().getCurrentBitmap());

            if (getBitmap() == null && ContextCompat.checkSelfPermission(getBaseContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                // Fall back to the current system wallpaper.
                BitmapDrawable drawable = (BitmapDrawable) wallpaperManager.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                setBitmap(bitmap);
            }
            if (getBitmap() == null) {
                setBitmap(WallpaperBitmapManager.getInstance().getDefaultBitmap());
            }
            canvas.drawBitmap(getBitmap(), 0, 0, null);

            if(TopBannerSettings.isEnabled()) {
                topBitmap = renderTopView();
                if (topBitmap.getWidth() > ScreenUtils.getScreenWidth(context)) {
                    float scale = (float) ScreenUtils.getScreenWidth(context) / topBitmap.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    topBitmap = Bitmap.createBitmap(topBitmap, 0, 0, topBitmap.getWidth(), topBitmap.getHeight(), matrix, false);
                }
                layoutTopRects(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
                canvas.drawBitmap(topBitmap, topRect.left, topRect.top, null);
            }

            if(bubbleRect == null) {
                layoutBubble(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            }

            Bitmap icon = bubbleIcon.getValue();
            canvas.drawBitmap(icon, bubbleRect.left, bubbleRect.top, paint);
        }

        @Override
        public void onCreate(@NonNull SurfaceHolder holder) {
            super.onCreate(holder);
            recreateOverlay();

            int sw = ScreenUtils.getScreenWidth(getBaseContext());
            int sh = ScreenUtils.getScreenHeight(getBaseContext());


            layoutBubble(sw, sh);
            topBitmap = renderTopView();

            layoutTopRects(sw, sh);

            if (!isPreview()) {
                WallpaperBitmapManager.getInstance().register(LiveWallpaperService.this);
            }

            notifyStateChanged();
        }

        public final Bitmap renderTopView() {
            View v = LayoutInflater.from(context).inflate(R.layout.wallpaper_layout_top, null);
            TextView tv_step_num = v.findViewById(R.id.tv_step_num);
            TextView tv_road = v.findViewById(R.id.tv_road);

            TextView tv_des = v.findViewById(R.id.tv_des);
            TextView tv_count_down = v.findViewById(R.id.tv_count_down);

            long difTime = (countdownMs - (SystemClock.elapsedRealtime() - startTime));
            if (difTime <= 0) {
                minutes = -1;
                countdownMs = -1;
                startTime = -1;
                timerStarted = false;
                tv_des.setText(String.format(StringUtils.format(R.string.step_convert_redpkg, -1L)));
                tv_count_down.setVisibility(View.GONE);
            } else {
                tv_des.setText(String.format(StringUtils.format(R.string.step_to_redpkg, minutes)));
                tv_count_down.setVisibility(View.VISIBLE);
                tv_count_down.setText(TimeUtils.formatCountdown(difTime));
            }

            if (SuperPowerApplication.stepCount == 0) {
                SuperPowerApplication.stepCount = BalanceStore.getInstance().getStepCount();
            }

            String roads = StepUtils.toKilometers(SuperPowerApplication.stepCount);
            tv_road.setText(String.format(StringUtils.getString(R.string.km), roads));
            tv_step_num.setText(String.valueOf(SuperPowerApplication.stepCount));

            return ViewBitmapUtils.toBitmap(v);
        }

        @Override
        public void onSurfaceCreated(@NonNull SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

        }

        public boolean destroyed = false;

        public boolean isDestroyed() {
            return destroyed;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.destroyed = true;
        }


        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(tickRunnable);
            notifyStateChanged();
        }

        public float downY = 0;
        public boolean touchingBubble = false;
        public boolean dragging = false;

        public final boolean isTouchInside(MotionEvent event, Rect rect) {
            return event.getY() >= rect.top - slopPx && event.getY() <= rect.bottom + slopPx && event.getX() >= rect.left - slopPx && event.getX() <= rect.right + slopPx;
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (!isPreview()) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                    touchingBubble = isTouchInside(event, bubbleRect);
                    scheduleTick();
                }

                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touchingBubble) {
                    float moveY = event.getY() - downY;
                    int bh = bubbleRect.height();
                    int top = (int) event.getY();
                    dragging = true;

                    if (Math.abs(moveY) < DrawableHelper.dpToPx(5)) {
                        dragging = false;
                        return;
                    }

                    // Keep the bubble between a third of the screen and 100dp above the bottom.
                    if (top < ScreenUtils.getScreenHeight(getBaseContext()) / 3) {
                        top = ScreenUtils.getScreenHeight(getBaseContext()) / 3;
                    }
                    if (top > ScreenUtils.getScreenHeight(getBaseContext()) - DrawableHelper.dpToPx(100)) {
                        top = ScreenUtils.getScreenHeight(getBaseContext()) - DrawableHelper.dpToPx(100);
                    }

                    bubbleRect.top = top;
                    bubbleRect.bottom = top + bh;
                    SurfaceHolder holder = getSurfaceHolder();
                    if (holder != null) {
                        Canvas canvas = holder.lockCanvas();
                        if (canvas != null) {
                            drawFrame(canvas);
                            try {
                                holder.unlockCanvasAndPost(canvas);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (isTouchInside(event, bubbleRect) && dragging == false) {
                        EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(),null);

                        try {
                            Intent intent = buildLaunchIntent(StringDecoder.decode(""));
                            getApplication().startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    else if(isTouchInside(event, topCloseRect)) {
                        int count = UserPrefs.getTopCloseClickCount();
                        if (count < 1) {
                            EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(),null);

                            try {
                                Intent intent = buildLaunchIntent(StringDecoder.decode(""));
                                getApplication().startActivity(intent);
                            } catch (Exception e) {
                            }
                            UserPrefs.setTopCloseClickCount(count + 1);
                        } else {
                            TopBannerSettings.setEnabled(false);
                            EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(),null);

                            SurfaceHolder holder = getSurfaceHolder();
                            if (holder != null) {
                                Canvas canvas = holder.lockCanvas();
                                if (canvas != null) {
                                    drawFrame(canvas);
                                    try {
                                        holder.unlockCanvasAndPost(canvas);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }else if (isTouchInside(event, topRect)) {
                        minutes = -1;
                        countdownMs = -1;
                        startTime = -1;
                        timerStarted = false;
                        EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(),null);
                        Intent intent = buildLaunchIntent(StringDecoder.decode(""));
                        getApplication().startActivity(intent);

                        SurfaceHolder holder = getSurfaceHolder();
                        if (holder != null) {
                            Canvas canvas = holder.lockCanvas();
                            if (canvas != null) {
                                drawFrame(canvas);
                                try {
                                    holder.unlockCanvasAndPost(canvas);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }else if(isTouchInside(event, leftRect)) {
                        ConfigRepository.Config config = ConfigRepository.getConfig(ConfigKeys.Key.CHAONENG_CONFIG);
                        boolean timeCanClick = ((System.currentTimeMillis() - UserPrefs.getLastSideClickTime()) > (config.intervalMinutes * 60 * 1000L));
                        if(timeCanClick) {
                            int count = UserPrefs.getSideClickCount();
                            if (count < config.maxClicks) {
                                EventTracker.instance.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), event.getX(), event.getY(), null);

                                Intent intent = buildLaunchIntent(StringDecoder.decode(""));
                                getApplication().startActivity(intent);
                                UserPrefs.setLastSideClickTime(System.currentTimeMillis());
                                UserPrefs.setSideClickCount(count + 1);
                            }else{
                                EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(), StringDecoder.decode(""));
                            }
                        } else {
                            EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(), StringDecoder.decode(""));
                        }
                    }else if(isTouchInside(event, rightRect)) {
                        ConfigRepository.Config config = ConfigRepository.getConfig(ConfigKeys.Key.CHAONENG_CONFIG);
                        boolean timeCanClick = ((System.currentTimeMillis() - UserPrefs.getLastSideClickTime()) > (config.intervalMinutes * 60 * 1000L));
                        if (timeCanClick) {
                            int count = UserPrefs.getSideClickCount();
                            if (count < config.maxClicks) {
                                EventTracker.instance.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), event.getX(), event.getY(), null);

                                Intent intent = buildLaunchIntent(StringDecoder.decode(""));
                                getApplication().startActivity(intent);
                                UserPrefs.setLastSideClickTime(System.currentTimeMillis());
                                UserPrefs.setSideClickCount(count + 1);
                            }else{
                                EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(), StringDecoder.decode(""));
                            }
                        }else {
                            EventTracker.instance.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),event.getX(),event.getY(), StringDecoder.decode(""));
                        }
                    }
                    touchingBubble = false;
                    dragging = false;
                }
            }
        }

        public long lastVisibilityTime = 0;

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            this.visible = visible;
            if (visible) {
                if (SystemClock.elapsedRealtime() - lastVisibilityTime > 1000) {
                    lastVisibilityTime = SystemClock.elapsedRealtime();
                    handler.post(tickRunnable);
                }
            }
        }

        public final void scheduleTick() {
            if (timerStarted == true && TopBannerSettings.isEnabled() && WallpaperState.isActive()) {
                if (startTime == -1) {
                    startTime = SystemClock.elapsedRealtime();
                    minutes = new Random().nextInt(10) + 5;
                    countdownMs = minutes * 60 * 1000;
                }

                if (overlayView != null && visible && !isDestroyed()) {
                    overlayView.drawOnce();
                }

                handler.postDelayed(tickRunnable, 10);

            } else {
                if (overlayView != null && visible && !isDestroyed()) {
                    overlayView.drawOnce();
                }
            }
        }

        public class OverlaySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

            public SurfaceHolder holder;

            public OverlaySurfaceView(Context context) {
                this(context, null);
            }

            public OverlaySurfaceView(Context context, AttributeSet attrs) {
                this(context, attrs, 0);
            }

            public OverlaySurfaceView(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
            }

            public final Lazy<LottieDrawable> stepAnim = LazyKt.lazy(new Function0<LottieDrawable>() {
                @Override
                public LottieDrawable invoke() {
                    final LottieComposition animation = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode("")).getValue();
                    int oriWith = animation.getBounds().width();

                    int width = ScreenUtils.getScreenWidth(SuperPowerApplication.getInstance());
                    float angleOfScale = width / 5f / oriWith;

                    final LottieDrawable drawable = new LottieDrawable();
                    drawable.enableMergePathsForKitKatAndAbove(true);
                    drawable.setScale(angleOfScale);
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth(getBaseContext()), ScreenUtils.getScreenHeight(getBaseContext()));
                    drawable.setComposition(LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode("")).getValue());
                    drawable.setRepeatCount(LottieDrawable.INFINITE);

                    return drawable;
                }
            });

            public final Lazy<LottieDrawable> countdownAnim = LazyKt.lazy(new Function0<LottieDrawable>() {
                @Override
                public LottieDrawable invoke() {
                    final LottieComposition animation = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode("")).getValue();
                    int oriWith = animation.getBounds().width();

                    int width = ScreenUtils.getScreenWidth(SuperPowerApplication.getInstance());
                    float angleOfScale = width * 1f / oriWith;

                    final LottieDrawable drawable = new LottieDrawable();
                    drawable.enableMergePathsForKitKatAndAbove(true);
                    drawable.setScale(angleOfScale);

                    drawable.setComposition(LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode("")).getValue());
                    drawable.setImagesAssetsFolder(StringDecoder.decode(""));
                    drawable.setRepeatCount(LottieDrawable.INFINITE);
                    drawable.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            onAnimationTick(animation);
                        }
                    });

                    return drawable;
                }
            });

            public void onAnimationTick(ValueAnimator animation) {
                if (isPreview() && isVisible() && !isDestroyed()) {
                    redrawAll();

                }
            }

            public final void redrawAll() {
                if (holder == null) return;
                try {

                    Canvas c = this.holder.lockCanvas();
                    try {
                        drawBackground(c);
                        final LottieDrawable countdownAnim = this.countdownAnim.getValue();
                        c.save();
                        c.translate(0, 200f);
                        countdownAnim.draw(c);
                        c.restore();


                        final LottieDrawable drawable = stepAnim.getValue();
                        c.save();
                        c.translate(ScreenUtils.getScreenWidth(getBaseContext()) / 2f + DrawableHelper.dpToPxInt(15), ScreenUtils.getScreenHeight(getBaseContext()) - drawable.getIntrinsicHeight() * 2.5f);
                        drawable.draw(c);
                        c.restore();
                    } finally {
                        this.holder.unlockCanvasAndPost(c);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public SurfaceHolder getHolder() {
                return WallpaperEngine.this.getSurfaceHolder();
            }

            public final void drawOnce() {
                SurfaceHolder surfaceHolder = null;
                try {
                    try {
                        surfaceHolder = getHolder();
                        this.holder = surfaceHolder;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (surfaceHolder != null) {

                        surfaceHolder.addCallback(this);
                        Canvas c = this.holder.lockCanvas();
                        if (c == null) return;

                        try {
                            if (WallpaperEngine.this.isPreview()) {
                                drawBackground(c);

                                drawCountdown(c);

                                drawStep(c);

                            }
                            if (!WallpaperEngine.this.isPreview()) {
                                WallpaperEngine.this.drawFrame(c);

                            }
                        } finally {
                            this.holder.unlockCanvasAndPost(c);
                        }
                    }


                } catch (Throwable e) {
                    e.printStackTrace();

                }

            }

            public final void drawCountdown(Canvas c) {
                final LottieDrawable drawable = stepAnim.getValue();
                drawable.setCallback(OverlaySurfaceView.this);
                c.save();
                c.translate(ScreenUtils.getScreenWidth(getBaseContext()) / 2f + DrawableHelper.dpToPxInt(15), ScreenUtils.getScreenHeight(getBaseContext()) - drawable.getIntrinsicHeight() * 2.5f);
                drawable.draw(c);
                c.restore();
                drawable.start();

            }

            public final void drawStep(Canvas c) {
                c.save();
                c.translate(0, DrawableHelper.dpToPx(200f));
                final LottieDrawable countdownAnim = this.countdownAnim.getValue();
                if (countdownAnim.isRunning()) {
                    countdownAnim.cancelAnimation();
                }
                countdownAnim.setCallback(this);
                countdownAnim.draw(c);
                c.restore();
                countdownAnim.start();
            }

            public final void drawBackground(Canvas c) {
                setBitmap(WallpaperBitmapManager.getInstance().getDefaultBitmap());
                c.drawBitmap(getBitmap(), 0, 0, null);
            }

            @Override
            public void onDetachedFromWindow() {
                super.onDetachedFromWindow();
            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                LottieDrawable step = stepAnim.getValue();
                if (step != null) {
                    step.removeAllUpdateListeners();
                    step.cancelAnimation();
                }

                LottieDrawable countdown = countdownAnim.getValue();
                if (countdown != null) {
                    countdown.removeAllUpdateListeners();
                    countdown.cancelAnimation();
                }
            }
        }

    }
}
