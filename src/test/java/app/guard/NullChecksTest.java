/*
 * Tests NullChecks through a helper that guards its own argument. The tests check that the message
 * names the helper's class, method and parameter, and that the stack trace starts at the helper
 * with no NullChecks frames left in it.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import app.UnreachableException;

import org.junit.Test;

public class NullChecksTest {

    private void lookUp(String word) {
        NullChecks.checkNotNull(word, "word");
    }

    @Test
    public void checkNotNullNamesTheCallerAndDropsItsOwnFrames() {
        // A non-null word must pass without throwing.
        lookUp("cat");
        try {
            lookUp(null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Parameter specified as non-null is null: method app.guard.NullChecksTest.lookUp, parameter word", e.getMessage());
            assertEquals("lookUp", e.getStackTrace()[0].getMethodName());
            for (StackTraceElement frame : e.getStackTrace()) {
                assertNotEquals(NullChecks.class.getName(), frame.getClassName());
            }
        }
    }

    @Test
    public void throwUnreachableThrowsFromTheCaller() {
        try {
            // throwUnreachable is expected to throw, so fail() marks a normal return.
            NullChecks.throwUnreachable();
            fail();
        } catch (UnreachableException e) {
            assertEquals("throwUnreachableThrowsFromTheCaller", e.getStackTrace()[0].getMethodName());
        }
    }
}
