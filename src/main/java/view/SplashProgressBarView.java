/*
 * Shows a splash overlay whose progress bar a timer fills, then removes it. show inflates the
 * layout into the first child of the content view and starts one animator on the icon and a copy
 * of it on the bar. It then starts a 70 ms timer that raises the shared static progress and pushes
 * it to the bar on the UI thread, and makes the background absorb clicks. Reaching 100 stops the
 * timer and hides the overlay, and the hidesplashed flag lets hide act only once.
 */
package view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Timer;
import java.util.TimerTask;

import os.sdk.ad.med.d.b_2;

public class SplashProgressBarView {

    private static final String TAG = "SplashView";
    private static View splashView;
    private static ProgressBar splashBar;
    private static int progress = 0;
    public static boolean splashAdInited;

    public static void show() {
        addToView();
        playAnimation();
        countDown();
        disableTouch();
    }

    static void addToView() {
        splashView = b_2.b().getLayoutInflater().inflate(b_2.a("splash_progress_bar_layout"), null);
        ViewGroup rootView = b_2.b().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup contentFrameLayout = (ViewGroup) rootView.getChildAt(0);
        contentFrameLayout.addView(splashView);
    }

    static void playAnimation() {
        ImageView imgSplashIcon = b_2.b().findViewById(b_2.c("img_splash_icon"));
        splashBar = b_2.b().findViewById(b_2.c("splash_bar"));
        splashBar.setProgress(progress);
        Animator splashAnim = AnimatorInflater.loadAnimator(b_2.b(), b_2.b("in_anim"));
        // The clone is taken before either target is set, so the icon and the bar each run their
        // own animator made from the same resource.
        Animator splashBarAnim = splashAnim.clone();
        splashAnim.setTarget(imgSplashIcon);
        splashAnim.start();
        splashBarAnim.setTarget(splashBar);
        splashBarAnim.start();
    }

    static void countDown() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Progress advances faster once the splash ad is ready
                progress += splashAdInited ? 10 : 1;
                b_2.b().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: without the ad, 1 per 70 ms tick reaches 100 after 100
                        // ticks, about 7 seconds. With the ad, 10 per tick reaches 100 after 10
                        // ticks, about 0.7 seconds.
                        if (progress < 100) {
                            splashBar.setProgress(progress);
                        } else {
                            // Cancelling stops further ticks from queuing UI updates after the
                            // overlay is gone.
                            timer.cancel();
                            hide();
                        }
                    }
                });
            }
        }, 0, 70);
    }

    static void disableTouch() {
        ImageView imgSplashBg = b_2.b().findViewById(b_2.c("img_splash_bg"));
        imgSplashBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    static boolean hidesplashed;

    public static void hide() {
        if (!hidesplashed) {
            hidesplashed = true;
            Log.i(TAG, "hideSplash: ");
            splashView.setVisibility(View.GONE);
        }
    }

}
