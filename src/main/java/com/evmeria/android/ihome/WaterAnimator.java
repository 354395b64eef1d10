/*
 * Drives the cloud water animation over the 50 frames in frames. setProgress turns an item count
 * into an end frame and a delay. run posts WaterFrameRunner on the cloud water image, which shows
 * one frame per post until endIndex. resetFrames moves the range so a later run carries on from
 * where the last one stopped to the end. delay, endIndex, frameIndex and frames are shared with
 * the runner through package access.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.SetFirstBabyInfoActivity;

public final class WaterAnimator implements Runnable {
    final SetFirstBabyInfoActivity activity;
    int delay;
    int endIndex;
    private final int frameCount;
    int[] frames = new int[]{R.drawable.water_2, R.drawable.water_3, R.drawable.water_4, R.drawable.water_5, R.drawable.water_6, R.drawable.water_7, R.drawable.water_8, R.drawable.water_9, R.drawable.water_10, R.drawable.water_11, R.drawable.water_12, R.drawable.water_13, R.drawable.water_14, R.drawable.water_15, R.drawable.water_16, R.drawable.water_17, R.drawable.water_18, R.drawable.water_19, R.drawable.water_20, R.drawable.water_21, R.drawable.water_22, R.drawable.water_23, R.drawable.water_24, R.drawable.water_25, R.drawable.water_26, R.drawable.water_27, R.drawable.water_28, R.drawable.water_29, R.drawable.water_30, R.drawable.water_31, R.drawable.water_32, R.drawable.water_33, R.drawable.water_34, R.drawable.water_35, R.drawable.water_36, R.drawable.water_37, R.drawable.water_38, R.drawable.water_39, R.drawable.water_40, R.drawable.water_41, R.drawable.water_42, R.drawable.water_43, R.drawable.water_44, R.drawable.water_45, R.drawable.water_46, R.drawable.water_47, R.drawable.water_48, R.drawable.water_49, R.drawable.water_50, R.drawable.water_51};
    int frameIndex;
    Runnable frameRunner = new WaterFrameRunner(this);

    public WaterAnimator(SetFirstBabyInfoActivity setFirstBabyInfoActivity) {
        this.activity = setFirstBabyInfoActivity;
        this.frameCount = this.frames.length;
    }

    /**
     * Always restarts from frame 0; the end is clamped to the last frame.
     */
    private void setRange(int end, int speed) {
        this.frameIndex = 0;
        this.endIndex = end;
        if (this.endIndex >= this.frameCount) {
            this.endIndex = this.frameCount - 1;
        }
        this.delay = speed;
    }

    /**
     * Starts the next pass at the old end, clamped to at least 0, and extends the end to the last
     * frame. After setProgress(5), the next run plays indices 11 to 48.
     */
    public final void resetFrames() {
        if (this.endIndex < this.frameCount) {
            this.frameIndex = this.endIndex;
            if (this.frameIndex < 0) {
                this.frameIndex = 0;
            }
        } else {
            this.frameIndex = this.frameCount - 1;
        }
        this.endIndex = this.frameCount - 1;
    }

    public final void setProgress(int progress) {
        if (progress > 0) {
            // The result stays under frameCount and grows slowly with the count. For progress 5:
            // 50 * 5 / 20 = 12, so the end is 11 and the delay is 2500 / 12 = 208 ms, matching the
            // 500 ms per item of the count loop. For progress 1: 50 / 16 = 3, giving end 2 and a
            // 166 ms delay.
            int frame = (this.frameCount * progress) / (progress + 15);
            if (frame > 1) {
                setRange(frame - 1, 500 * progress / frame);
                return;
            }
            // Too few frames, or a count of zero or less, gives end 0, so the runner shows one
            // frame and stops.
            setRange(0, 0);
            return;
        }
        setRange(0, 0);
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing()) {
            // The first frame is itself delayed by delay; nothing is posted once the activity is
            // finishing.
            SetFirstBabyInfoActivity.getCloudWaterImage(this.activity).postDelayed(this.frameRunner, this.delay);
        }
    }
}
