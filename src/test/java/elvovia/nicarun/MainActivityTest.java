/*
 * Builds MainActivity and checks that each menu row shows its name and that clicking it starts the
 * matching screen. The expected arrays repeat MainActivity's order, so reordering its arrays must
 * be mirrored here.
 */
package elvovia.nicarun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void menuListsTheFourScreensAndATapOpensEach() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = main.findViewById(R.id.menulist);
        String[] names = {"Calculator", "FAQ", "Guidelines", "Feedback"};
        Class<?>[] screens = {Calculator.class, Faq.class, Guideline.class, Feedback.class};
        assertEquals(names.length, menu.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = menu.getAdapter().getView(i, null, menu).findViewById(R.id.textViewName);
            assertEquals(names[i], name.getText().toString());
            shadowOf(menu).performItemClick(i);
            // getNextStartedActivity consumes the intent, so each loop step reads only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
