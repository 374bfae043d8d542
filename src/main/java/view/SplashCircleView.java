package view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.fishteam.fishingfantasy.gift.gp.R;

import java.util.Timer;
import java.util.TimerTask;

import os.sdk.ad.med.d.b_2;
import os.sdk.keepactive.c.c_2;

import unity.SdkActivity;

/**
 * Splash overlay laid over the activity content. It is removed once a hide request has arrived and
 * Unity has reported it is ready, whichever comes last.
 */
public class SplashCircleView {

    private static final String TAG = "SplashView";
    private static View splashView;
    private static int progress = 0;
    public static boolean splashAdInited;
    static boolean unityInited;
    static boolean requestHide;
    static boolean hidesplashed;

    public static void show() {
        addToMain();
        playAnimation();
    }

    static void addToMain() {
        // The layout is inflated without a parent and then added to the first child of the content
        // frame. That child must already exist, or getChildAt(0) returns null.
        splashView = b_2.b().getLayoutInflater().inflate(b_2.a("splash_layout"), null);
        ViewGroup rootView = b_2.b().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup contentFrameLayout = (ViewGroup) rootView.getChildAt(0);
        contentFrameLayout.addView(splashView);
    }

    static void playAnimation() {
        final LottieAnimationView lottieView = SdkActivity.activity.findViewById(R.id.splash_view);

        lottieView.playAnimation();
        // Swallow clicks so they don't reach the views underneath the splash
        lottieView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                checkHideSplash();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Fires once after 7000 ms and hands the check to the UI thread, because views may only be
     * changed there.
     */
    static void countDown() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                b_2.b().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkHideSplash();
                    }
                });
            }
        }, 7000);
    }


    public static void onUnityInited() {
        c_2.b("SplashCircleView", "onUnityInited");
        unityInited = true;
        // A hide request that came before Unity was ready is acted on now, on the UI thread.
        if (requestHide) {
            b_2.b().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            });
        }
    }


    /**
     * Records the request, but hides only if Unity is already initialized; otherwise onUnityInited
     * hides. It runs when the Lottie animation ends.
     */
    public static void checkHideSplash() {
        c_2.b("SplashCircleView", "checkHideSplash");
        requestHide = true;
        if (unityInited) {
            hide();
        }
    }

    private static void hide() {
        // The flag makes hiding happen once, so splashFinished reaches Unity at most once.
        if (!hidesplashed) {
            hidesplashed = true;
            splashView.setVisibility(View.GONE);
            SdkActivity.activity.splashFinished();//让unity退出splash的状态
        }
    }

}
