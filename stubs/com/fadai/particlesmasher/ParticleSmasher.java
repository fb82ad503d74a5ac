// Stand-in (not served): entry of the particle-smasher library; builds the one animator (smash.anim.SmashAnimator).
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

import smash.anim.SmashAnimator;

public class ParticleSmasher {
    public final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
