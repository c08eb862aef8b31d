/*
 * Tests the calculator screen under Robolectric against a local HTTP service started before each
 * test. One test drives the spinners and button through a real request and reads the figures
 * FinalResult shows. The others feed showCALCU a hand-written JSON reply and inspect the Bundle it
 * puts under "caldata". Spinner choices only land after the main looper idles, and each
 * getNextStartedActivity call consumes the recorded intent, so every check reads a fresh one.
 */
package elvovia.nicarun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private Calculator calculator;

    @Before
    public void setUp() throws Exception {
        // Starts the local HTTP server and records its address in a system property before the
        // activity is built.
        Host.startService();
        calculator = Robolectric.buildActivity(Calculator.class).setup().get();
    }

    private void select(int spinner, int position) {
        ((Spinner) calculator.findViewById(spinner)).setSelection(position);
        // Idling the main looper delivers the posted selection callback, so the activity sees the
        // choice before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private String shown(FinalResult result, int view) {
        return ((TextView) result.findViewById(view)).getText().toString();
    }

    @Test
    public void costOfAGeneralStateResidenceShowsItsFigures() throws Exception {
        select(R.id.state_spinner, 2);        // Andhra Pradesh, code 28: "G", 4.5 a day in stubs/generation.csv
        select(R.id.category_spinner, 2);     // Residential
        select(R.id.avgcost, 3);              // tariff 6
        select(R.id.calculation_method, 1);   // cost
        EditText option = calculator.findViewById(R.id.option);
        option.setText("150000");
        calculator.findViewById(R.id.button).performClick();
        // Waits up to 10 s for the reply to arrive and start FinalResult; peek leaves the intent
        // in place for the read below.
        Host.idleUntil(() -> shadowOf(calculator).peekNextStartedActivity() != null);

        Intent next = shadowOf(calculator).getNextStartedActivity();
        FinalResult result = Robolectric.buildActivity(FinalResult.class, next).setup().get();
        // The figures follow the rates the other tests pin down: 150000 / 75000 per kW = 2 kW, 2
        // kW * 10 sq.m = 20 sq.m, and 30% of 150000 = 45000 subsidy for a Residential customer in
        // a "G" state.
        assertEquals("2", shown(result, R.id.textView14));
        assertEquals("20", shown(result, R.id.textView16));
        assertEquals("150000", shown(result, R.id.textView18));
        assertEquals("45000", shown(result, R.id.textView20));
        assertEquals("2700", shown(result, R.id.textView22));   // 2 kW * 4.5 * 300 days
        assertEquals("16200", shown(result, R.id.textView24));  // 2700 units * 6
    }

    /** Runs showCALCU on an answer of the service and returns the figures it hands FinalResult. */
    private Bundle compute(String stateCategory, int customer, int method, String value) {
        calculator.categoryitem = customer;
        calculator.methoditem = method;
        calculator.entervalue = value;
        // Tariff 5 and the reply's 4 units a day fix the expected figures, for example 3 kW * 4 *
        // 300 days = 3600 units and 3600 * 5 = 18000 saved.
        calculator.avgcost = "5";
        calculator.showCALCU("{\"result\":[{\"generation_per_day\":\"4\",\"category\":\"" + stateCategory + "\"}]}");
        // Throws NullPointerException if showCALCU started no activity.
        return shadowOf(calculator).getNextStartedActivity().getBundleExtra("caldata");
    }

    @Test
    public void subsidyGoesToCategories2And4And7At30Or70Percent() {
        // Indexed by customer category, with index 0 unused: in a "G" state only categories 2, 4
        // and 7 get 30% of 150000. An "S" state raises category 2 to 70% (105000), while category
        // 1 stays at 0.
        double[] subsidy = {0, 0, 45000, 0, 45000, 0, 0, 45000};
        for (int customer = 1; customer <= 7; customer++) {
            assertEquals("category " + customer, subsidy[customer], compute("G", customer, 1, "150000").getDouble("subsidy"), 0.001);
        }
        assertEquals(105000, compute("S", 2, 1, "150000").getDouble("subsidy"), 0.001);
        assertEquals(0, compute("S", 1, 1, "150000").getDouble("subsidy"), 0.001);
    }

    @Test
    public void areaAndCapacityMethodsDeriveTheOtherFigures() {
        // Area method: 30 sq.m gives 3 kW at 10 sq.m per kW, a cost of 3 * 75000 = 225000 and a
        // 30% subsidy of 67500.
        Bundle byArea = compute("G", 2, 2, "30");
        assertEquals(3, byArea.getDouble("capacity"), 0.001);
        assertEquals(225000, byArea.getDouble("cost"), 0.001);
        assertEquals(67500, byArea.getDouble("subsidy"), 0.001);
        assertEquals(3600, byArea.getDouble("generation"), 0.001);
        assertEquals(18000, byArea.getDouble("saving"), 0.001);

        // Capacity method in an "S" state: 2 kW needs 20 sq.m, costs 150000, gets 70% = 105000 and
        // generates 2 * 4 * 300 = 2400 units.
        Bundle byCapacity = compute("S", 4, 3, "2");
        assertEquals(20, byCapacity.getDouble("area"), 0.001);
        assertEquals(150000, byCapacity.getDouble("cost"), 0.001);
        assertEquals(105000, byCapacity.getDouble("subsidy"), 0.001);
        assertEquals(2400, byCapacity.getDouble("generation"), 0.001);
    }

    @Test
    public void aReplyWithoutGenerationDataOpensNoResult() {
        calculator.methoditem = 1;
        calculator.entervalue = "150000";
        calculator.avgcost = "5";
        // Covers a reply without a result key, an empty result array, and a row lacking
        // generation_per_day; none of them may start FinalResult.
        for (String reply : new String[] {"{}", "{\"result\":[]}", "{\"result\":[{\"category\":\"G\"}]}"}) {
            calculator.showCALCU(reply);
            assertEquals(reply, null, shadowOf(calculator).getNextStartedActivity());
        }
    }

    @Test
    public void governmentShowsPerformanceBasedIncentive() {
        // Category 5 gets no capital subsidy in the table above, and FinalResult is expected to
        // show this label in the subsidy field.
        Intent next = new Intent(calculator, FinalResult.class).putExtra("caldata", compute("G", 5, 1, "150000"));
        FinalResult result = Robolectric.buildActivity(FinalResult.class, next).setup().get();
        assertEquals("Performance based incentive", shown(result, R.id.textView20));
    }

    /**
     * Each click reports only the first missing input, so filling them one by one moves the
     * message from state to category to method to value.
     */
    @Test
    public void reportsTheFirstMissingChoice() {
        TextView button = calculator.findViewById(R.id.button);
        button.performClick();
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());
        select(R.id.state_spinner, 3);
        button.performClick();
        assertEquals("Please Select Customer Category", ShadowToast.getTextOfLatestToast());
        select(R.id.category_spinner, 1);
        button.performClick();
        assertEquals("Please Select Calculation Method", ShadowToast.getTextOfLatestToast());
        select(R.id.calculation_method, 2);
        // Choosing method 2 switches the unit label to square metres, the unit the area method
        // takes.
        assertEquals("in sq.m", ((TextView) calculator.findViewById(R.id.showtext)).getText().toString());
        button.performClick();
        assertEquals("Please enter value", ShadowToast.getTextOfLatestToast());
        // No click may start the result screen while any input is missing.
        assertEquals(null, shadowOf(calculator).getNextStartedActivity());
    }
}
