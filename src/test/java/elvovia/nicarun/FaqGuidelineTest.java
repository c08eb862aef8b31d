/*
 * Checks that the FAQ screen's expandable list pairs each faqquesN string with a single faqansN
 * child for N from 1 to 11. It also checks that the guideline screen lists the guideline string
 * array unchanged and in order. Strings are found by name through getIdentifier, so the test
 * follows the resource names rather than fixed ids.
 */
package elvovia.nicarun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqGuidelineTest {
    @Test
    public void faqShowsElevenQuestionsThatExpandToTheirAnswers() {
        Faq faq = Robolectric.buildActivity(Faq.class).setup().get();
        ExpandableListView list = faq.findViewById(R.id.lvExp);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        Resources res = faq.getResources();
        assertEquals(11, adapter.getGroupCount());
        for (int i = 0; i < 11; i++) {
            // getIdentifier returns 0 when no string has that name, which makes getString throw
            // and fails the test.
            int question = res.getIdentifier("faqques" + (i + 1), "string", faq.getPackageName());
            int answer = res.getIdentifier("faqans" + (i + 1), "string", faq.getPackageName());
            TextView group = (TextView) adapter.getGroupView(i, false, null, list);
            assertEquals(res.getString(question), group.getText().toString());
            assertEquals(1, adapter.getChildrenCount(i));
            assertEquals(res.getString(answer), adapter.getChild(i, 0));
        }
        // Clicking group 3 expands it; after the looper runs, its single answer takes visible row
        // 4 and the next question moves down to row 5.
        list.performItemClick(list.getChildAt(3), 3, 3);
        shadowOf(getMainLooper()).idle();
        assertEquals(res.getString(R.string.faqans4), ((TextView) list.getChildAt(4)).getText().toString());
        assertEquals(res.getString(R.string.faqques5), ((TextView) list.getChildAt(5)).getText().toString());
    }

    @Test
    public void guidelineListsTheArrayInOrder() {
        Guideline guideline = Robolectric.buildActivity(Guideline.class).setup().get();
        ListAdapter adapter = ((ListView) guideline.findViewById(R.id.guidelinelist)).getAdapter();
        String[] entries = guideline.getResources().getStringArray(R.array.guideline);
        assertEquals(entries.length, adapter.getCount());
        for (int i = 0; i < entries.length; i++) {
            // toString compares each item as text, whatever object type the adapter holds.
            assertEquals(entries[i], adapter.getItem(i).toString());
        }
    }
}
