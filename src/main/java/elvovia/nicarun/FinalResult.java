/*
 * Displays the figures Calculator computed. It reads the Bundle stored under "caldata", formats
 * each number with at most two decimals, and fills six text views. Category 5 shows a fixed phrase
 * in place of the subsidy amount.
 */
package elvovia.nicarun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.text.DecimalFormat;

public class FinalResult extends AppCompatActivity {
    public int category;
    TextView Capview;
    TextView costview;
    TextView subsidyview;
    TextView generationview;
    TextView areaview;
    TextView savingview;
    TextView returnview;
    public static double cost;
    public static double generation;
    public static double capacity;
    public static double area;
    public static double saving;
    public static double subsidy;
    String finalValueSubsidy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This expects the Bundle that Calculator.showCALCU puts under "caldata", with the same
        // keys.
        Bundle b = getIntent().getBundleExtra("caldata");
        category = b.getInt("category");
        cost = b.getDouble("cost");
        capacity = b.getDouble("capacity");
        area = b.getDouble("area");
        subsidy = b.getDouble("subsidy");
        generation = b.getDouble("generation");
        saving = b.getDouble("saving");

        // Shows up to two fraction digits with no grouping: 2400.456 becomes "2400.46" and 20.0
        // becomes "20".
        DecimalFormat df = new DecimalFormat("###.##");

        String finalValueSaving = df.format(saving);
        String finalValueCost = df.format(cost);
        String finalValueArea = df.format(area);
        String finalValueCapacity = df.format(capacity);
        if(category==5){

            finalValueSubsidy = "Performance based incentive";
        }else{
            finalValueSubsidy = df.format(subsidy);
        }

        String finalValueGeneration = df.format(generation);

        // The layout is set only after the strings are built, and findViewById works only after
        // this call.
        setContentView(R.layout.activity_final_result);
        Capview = findViewById(R.id.textView14);
        Capview.setText(finalValueCapacity);
        areaview = findViewById(R.id.textView16);
        areaview.setText(finalValueArea);
        costview = findViewById(R.id.textView18);
        costview.setText(finalValueCost);
        subsidyview = findViewById(R.id.textView20);
        subsidyview.setText(finalValueSubsidy);

        generationview = findViewById(R.id.textView22);
        generationview.setText(finalValueGeneration);
        savingview = findViewById(R.id.textView24);
        savingview.setText(finalValueSaving);

    }

}
