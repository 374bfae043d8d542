/*
 * Makes a new UnityPlayer the Activity's whole content.
 */
package unity;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity view: the UnityPlayer is the content view, so the splash can add itself to the
 * content's first child.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once super.onCreate returns, a subclass finds the player as the content frame's first
        // child, as StartTest checks.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
