/*
 * Tests the feedback form against the local HTTP service. A valid form must be posted, recorded by
 * the service and answered with a toast before the menu opens. An invalid form must be stopped at
 * its first bad field, with a toast and no navigation. The helper fills all four fields and clicks
 * send, so each case sets every field afresh.
 */
package elvovia.nicarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import solarrooftop.SolarRooftopService;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private Feedback feedback;

    @Before
    public void setUp() throws Exception {
        Host.startService();
        feedback = Robolectric.buildActivity(Feedback.class).setup().get();
    }

    private void send(String name, String mobile, String email, String text) {
        ((EditText) feedback.findViewById(R.id.editText6)).setText(name);
        ((EditText) feedback.findViewById(R.id.editText7)).setText(mobile);
        ((EditText) feedback.findViewById(R.id.editText8)).setText(email);
        ((EditText) feedback.findViewById(R.id.editText9)).setText(text);
        feedback.findViewById(R.id.button4).performClick();
    }

    @Test
    public void sendsTheFormShowsTheReplyAndOpensTheMenu() throws Exception {
        // The record list is static and shared across tests in the JVM, so the count is taken
        // first and only the entry after it is checked.
        int before = SolarRooftopService.feedbacks.size();
        send(" Asha Rao ", "98765 43210", "Asha@Example.com", "Please add more States.");
        Host.idleUntil(() -> shadowOf(feedback).peekNextStartedActivity() != null);

        Intent next = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Map<String, String> sent = new HashMap<>();
        // The expected values show the name trimmed and the fields lower-cased before sending,
        // while the inner space of the mobile number is kept.
        sent.put("name", "asha rao");
        sent.put("mobile", "98765 43210");
        sent.put("email", "asha@example.com");
        sent.put("feedback", "please add more states.");
        assertEquals(before + 1, SolarRooftopService.feedbacks.size());
        assertEquals(sent, SolarRooftopService.feedbacks.get(before));
        // Matches the service's reply format, built from the name it received.
        assertEquals("Thank you asha rao, your feedback has been received", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksTheFieldsInOrderBeforeSending() {
        // Each row is name, mobile, email, text and the expected toast. Every row keeps the
        // earlier fields valid, so only the field under test can fail. A blank mobile counts as
        // empty, and "rated 5 stars" is expected to fail the length-and-characters check.
        String[][] cases = {
                {"", "1", "a@b.c", "good", "Please enter name"},
                {"a", " ", "a@b.c", "good", "Please enter mobile"},
                {"a", "1", "", "good", "Please enter email id"},
                {"a", "1", "a@b.c", "", "Please enter Feedback/Complaint"},
                {"a", "1", "a@b.c", "rated 5 stars", "Maximum 500 words and No special character allowed"},
        };
        for (String[] form : cases) {
            send(form[0], form[1], form[2], form[3]);
            assertEquals(form[4], ShadowToast.getTextOfLatestToast());
        }
        // The button must stay enabled after rejected forms, so the form can be corrected and sent
        // again.
        assertEquals(true, feedback.findViewById(R.id.button4).isEnabled());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }
}
