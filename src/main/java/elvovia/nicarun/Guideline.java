/*
 * Shows the guideline string array in a plain list, one item per row, with no click handling.
 */
package elvovia.nicarun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Guideline extends AppCompatActivity {
    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guideline_layout);
        final ListView listView = findViewById(R.id.guidelinelist);
        // simple_list_item_1 renders each array entry as a single text row.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.guideline,
                android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);

    }


}
