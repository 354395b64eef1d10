/*
 * Robolectric tests covering two groups of rules. First, each question type produces non-empty
 * text and accepts only its own answer, and an unknown saved style falls back to the big-number
 * question. Second, the countdown service moves through its states as simulated time passes. Time
 * advances only through idle, which moves the main looper's clock forward and runs what is due.
 */
package com.evmeria.android.ihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evmeria.android.ihomehd.timer.service.CountdownService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The rules under the wall's jobs: unlock-question answers and countdown states. */
@RunWith(RobolectricTestRunner.class)
public class AppWallRulesTest {

    @Test
    public void questionsCheckTheirAnswer() throws Exception {
        // the big-number question reads back (units 仟佰拾, 零 for skipped places) as its answer
        ChineseNumberQuestion big = new ChineseNumberQuestion();
        // Repeats generation many times so that many random numbers are checked.
        for (int i = 0; i < 300; i++) {
            big.generate();
            int n = 0, d = 0;
            for (char c : big.toString().toCharArray()) {
                int unit = "仟佰拾".indexOf(c);
                // A unit character multiplies the pending digit into n (1000, 100 or 10) and
                // clears it; any other character's index in the digit string becomes the pending
                // digit. E.g. digit 3, thousands unit, zero, digit 5, tens unit gives 3000, then
                // 3050. A character found in neither string sets the digit to -1.
                if (unit >= 0) { n += d * new int[] {1000, 100, 10}[unit]; d = 0; } else d = "零壹贰叁肆伍陆柒捌玖".indexOf(c);
            }
            // n + d adds the trailing ones digit that no unit follows.
            assertEquals(big.answer, String.valueOf(n + d));
        }

        for (QuestionBase q : new QuestionBase[] {new ChineseNumberQuestion(), new MathQuestion(), new IdiomQuestion()}) {
            assertTrue(q.toString().length() > 0);
            // The padded answer must be accepted, so surrounding spaces are ignored; an extra
            // digit or an empty answer must be refused.
            assertTrue(q.checkAnswer(" " + q.answer + " "));
            assertFalse(q.checkAnswer(q.answer + "1"));
            assertFalse(q.checkAnswer(""));
        }
        IdiomQuestion idiom = new IdiomQuestion();
        assertTrue(idiom.toString().endsWith("＿＿"));
        assertEquals(2, idiom.answer.length());
        assertTrue(QuestionDialogManager.isChineseOnly(idiom.answer));

        // an unknown saved style falls back to the big-number question
        PrefsStore.putString("question_style_classname", "Nope");
        QuestionDialogManager.applyStyle("Nope");
        assertTrue(QuestionDialogManager.currentQuestion instanceof ChineseNumberQuestion);
        // The fallback also rewrites the stored style preference.
        assertEquals("BigNumberQuestion", PrefsStore.getString("question_style_classname", ""));
    }

    @Test
    public void countdownStateChanges() {
        CountdownService service = Robolectric.setupService(CountdownService.class);
        AtomicInteger ticks = new AtomicInteger();
        AtomicInteger finishes = new AtomicInteger();
        service.setCallbacks(ticks::incrementAndGet, finishes::incrementAndGet);

        // Pausing before any start leaves the service WAITING.
        service.pause(); // nothing to pause
        assertEquals(TimerState.WAITING, service.getState());
        assertFalse(service.isActive());

        service.start(new Timer(TimeParts.of(0, 3)));
        assertTrue(service.isRunning());
        idle(60);
        assertEquals(0, ticks.get()); // warnings only in the last minute
        service.pause();
        assertTrue(service.isPaused());
        long left = service.getRemainingMillis();
        // The assertions treat this as a three-minute timer: after 60 s, about 120000 ms remain,
        // within 1 s.
        assertEquals(120_000, left, 1000);
        idle(600);
        // While paused, 600 s pass without changing the remaining time.
        assertEquals(left, service.getRemainingMillis());
        service.resume();
        idle(70);
        // After 70 s more, about 50 s remain, which is inside the last minute, so ticks have fired
        // but nothing has finished.
        assertTrue(ticks.get() > 0);
        assertEquals(0, finishes.get());
        idle(60);
        // The end fires the finish callback exactly once and the service keeps beeping (still
        // active), then stops on its own after another 70 s.
        assertEquals(1, finishes.get());
        assertEquals(TimerState.BEEPING, service.getState());
        assertTrue(service.isActive());
        idle(70);
        assertEquals(TimerState.FINISHED_AUTOMATICALLY, service.getState());

        // stop: no callback fires afterwards
        service.start(new Timer(TimeParts.of(0, 1)));
        // Stopping before the end means no finish callback follows, and the remaining time reads
        // 0.
        service.stop();
        idle(120);
        assertEquals(1, finishes.get());
        assertFalse(service.isActive());
        assertEquals(0, service.getRemainingMillis());
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
