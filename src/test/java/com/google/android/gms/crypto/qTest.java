/*
 * Checks q, an h built over an f, against fixed equations on that f's fields, using states filled
 * from seeded generators so every run repeats the same inputs. Two tests compare field values
 * after calls, and one checks that a null f is only rejected once the step runs.
 */
package com.google.android.gms.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class qTest {
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    private static f randomState(final Random random) throws IllegalAccessException {
        final f state = new f();
        for (final Field field : FIELDS) {
            // Every declared field of f is filled through setLong, so each one must accept a long.
            field.setLong(state, random.nextLong());
        }
        return state;
    }

    @Test
    public void stepGivesTheValuesItsCommentsState() throws IllegalAccessException {
        final Random random = new Random(1);
        for (int i = 0; i < 5000; i++) {
            final f state = randomState(random);
            // Taken before the call, because the test expects the step to overwrite ˏˈ with this
            // XOR of its old value and two other fields.
            final long entry = state.ʼﹳ ^ state.m ^ state.ˏˈ;
            final h step = new q(state);
            step.ᵔˎ(new byte[0], new byte[0]);
            assertEquals(entry, state.ˏˈ);
            assertEquals(state.ʿᐧ ^ ((state.ᵔˎ ^ state.ﹶʽ ^ state.יᴵ) & state.ﹳˆ), state.ᵢﹳ);
        }
    }

    @Test
    public void twoStepsOnOneStateActOnTheSameValues() throws IllegalAccessException {
        final f shared = randomState(new Random(2));
        // The same seed as shared, so both states start identical field by field.
        final f alone = randomState(new Random(2));
        new q(shared).ᵔˎ(null, null);
        new q(shared).ᵔˎ(null, null);
        final q once = new q(alone);
        once.ᵔˎ(null, null);
        once.ᵔˎ(null, null);
        for (final Field field : FIELDS) {
            assertEquals(field.getName(), field.getLong(alone), field.getLong(shared));
        }
    }

    @Test
    public void nullStateThrowsOnFirstCall() {
        final q step = new q(null);
        assertThrows(NullPointerException.class, () -> step.ᵔˎ(null, null));
    }
}
