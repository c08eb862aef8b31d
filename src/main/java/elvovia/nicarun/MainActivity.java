/*
 * Shows a home menu whose rows pair each name with an icon, and on a tap starts the activity at
 * the same index. The three static arrays are parallel: row i uses NAMES[i], ICONS[i] and
 * SCREENS[i], so they must keep the same length and order.
 */
package elvovia.nicarun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Home menu: one CustomList row per screen; a tap opens that screen.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private static final String[] NAMES = {"Calculator", "FAQ", "Guidelines", "Feedback"};
    private static final Integer[] ICONS = {R.drawable.calculator, R.drawable.faq, R.drawable.guideline,
            R.drawable.feedback};
    private static final Class<?>[] SCREENS = {Calculator.class, Faq.class, Guideline.class, Feedback.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView menu = findViewById(R.id.menulist);
        menu.setAdapter(new CustomList(this, NAMES, ICONS));
        menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes SCREENS directly, so tapping row 1 starts Faq.
        startActivity(new Intent(this, SCREENS[position]));
    }
}
