/*
 * Shows one water frame each time it runs and re-posts itself on the cloud water image while the
 * owner's frameIndex stays below endIndex. The current frame is always drawn before the check, so
 * each run shows at least one frame.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

final class WaterFrameRunner implements Runnable {
    final WaterAnimator owner;

    WaterFrameRunner(WaterAnimator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The chain stops as soon as the activity is finishing; no further frame is posted.
        if (!this.owner.activity.isFinishing()) {
            // Clears the background so only the frame image shows.
            SetFirstBabyInfoActivity.getCloudWaterImage(this.owner.activity).setBackgroundResource(0);
            SetFirstBabyInfoActivity.getCloudWaterImage(this.owner.activity).setImageResource(this.owner.frames[this.owner.frameIndex]);
            WaterAnimator waterAnimator = this.owner;
            // The index advances after drawing, so frames frameIndex to endIndex-1 appear, once
            // each.
            waterAnimator.frameIndex = waterAnimator.frameIndex + 1;
            if (this.owner.frameIndex < this.owner.endIndex) {
                SetFirstBabyInfoActivity.getCloudWaterImage(this.owner.activity).postDelayed(this.owner.frameRunner, this.owner.delay);
            }
        }
    }
}
