/*
 * Computes cost, capacity, area, subsidy, generation and saving estimates from a single figure the
 * user enters. Four spinners choose the state, customer category, tariff and calculation method,
 * and onItemSelected keeps the state code and the category and method positions in fields. A
 * button tap makes onClick check those choices, record the entered text and tariff, and queue a
 * Volley GET for the state's data. The response goes to showCALCU, which derives the figures and
 * passes them in a Bundle to FinalResult. The derived figures live in static fields, so every
 * instance of this screen shares them.
 */
package elvovia.nicarun;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Calculator extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    /**
     * The selected state code is appended to this in onClick as the value of state_cd.
     */
    private static final String CALCU_URL = Config.SERVICE_URL + "mobile_web_service_calculator?state_cd=";
    Button btn;
    public String entervalue;
    public String avgcost;
    /**
     * Holds the state code looked up in Config.statecodearray, not the spinner position; 0 means
     * no state has been chosen.
     */
    public int stateitem;
    /**
     * categoryitem and methoditem are raw spinner positions, and onClick blocks position 0 as no
     * choice.
     */
    public int categoryitem;
    public int methoditem;
    /**
     * These are overwritten on each successful showCALCU and then copied into the result Bundle.
     */
    static double cost;
    static double generation;
    static double capacity;
    static double area;
    static double saving;
    static double subsidy;
    private ProgressDialog loading;
    private Spinner statespinner;
    private Spinner customerspinner;
    private EditText option;
    private Spinner average;
    private Spinner method;
    private TextView showtext;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_layout);
        btn = findViewById(R.id.button);
        average = findViewById(R.id.avgcost);
        statespinner = findViewById(R.id.state_spinner);
        customerspinner = findViewById(R.id.category_spinner);
        method = findViewById(R.id.calculation_method);
        option = findViewById(R.id.option);
        showtext = findViewById(R.id.showtext);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.state_array,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        statespinner.setAdapter(adapter);
        // All four spinners share this activity as their listener, so onItemSelected tells them
        // apart by view id.
        statespinner.setOnItemSelectedListener(this);


        ArrayAdapter<CharSequence> categoryadapter = ArrayAdapter.createFromResource(this,
                R.array.category_customer,android.R.layout.simple_spinner_item);
        categoryadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        customerspinner.setAdapter(categoryadapter);
        customerspinner.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> costadapter = ArrayAdapter.createFromResource(this,
                R.array.teriff,android.R.layout.simple_spinner_item);
        costadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        average.setAdapter(costadapter);
        average.setOnItemSelectedListener(this);

        ArrayAdapter<CharSequence> methodadapter = ArrayAdapter.createFromResource(this,
                R.array.calculation_by,android.R.layout.simple_spinner_item);
        methodadapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        method.setAdapter(methodadapter);
        method.setOnItemSelectedListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // These are recorded at tap time and read back by showCALCU when the response arrives.
        entervalue = option.getText().toString().trim().toLowerCase();
        avgcost = average.getSelectedItem().toString();
        // The checks run in this order and stop at the first failure, so a tap shows at most one
        // toast; the tariff spinner is not checked.
        if (stateitem == 0) {
            Toast.makeText(this, "Please Select State", Toast.LENGTH_SHORT).show();
        } else if (categoryitem == 0) {
            Toast.makeText(this, "Please Select Customer Category", Toast.LENGTH_SHORT).show();
        } else if (methoditem == 0) {
            Toast.makeText(this, "Please Select Calculation Method", Toast.LENGTH_SHORT).show();
        }
        else if (entervalue.equals("") ) {
            Toast.makeText(this, "Please enter value", Toast.LENGTH_SHORT).show();
        } else {
            // The user cannot cancel this dialog; each of the two listeners below dismisses it.
            loading = ProgressDialog.show(this,"Please wait...","Calculating...",false,false);

        // Example: the state at spinner position 1 maps to code 35, which gives a URL ending in
        // state_cd=35.
        String url = CALCU_URL+stateitem;
            StringRequest stringRequest = new StringRequest(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            showCALCU(response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading.dismiss();
                            // String.valueOf turns a null message into the text "null" instead of
                            // throwing.
                            Toast.makeText(getApplicationContext(),String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
                        }
                    });

            // One queue serves every tap on this screen and is stopped when the screen is destroyed.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(stringRequest);

        }

    }
    /**
     * Parses the service response and computes all six figures from entervalue according to
     * methoditem, then opens FinalResult. On a JSON error it shows a toast and returns without
     * opening anything.
     */
    public void showCALCU(String response){
        String generation_per_days;
        try {
            JSONObject jsonObject = new JSONObject(response);//parsing string to json
            JSONArray result = jsonObject.getJSONArray(Config.JSON_ARRAY);
            // Only the first element of the result array is used: generation_per_day is parsed as
            // a number, and category is compared with "S".
            JSONObject stateData = result.getJSONObject(0);
            generation_per_days =stateData.getString(Config.generation_per_day);
            String cate = stateData.getString(Config.category);
            // Method 1 starts from cost. For example, 150000 gives capacity 2 and area 20; with
            // generation_per_day 4, generation is 2*4*300 = 2400 and saving is 2400 times the
            // tariff.
            if(methoditem ==1){
                cost = Double.parseDouble(entervalue);
                capacity = cost/75000;
                area = capacity*10;
                // Only categories 2, 4 and 7 get a subsidy: 70% of cost when the state category is
                // "S", otherwise 30%. A cost of 150000 therefore gives 105000 or 45000, and every
                // other category gets 0.
                if(categoryitem==2 || categoryitem ==4 || categoryitem ==7){
                    if (cate.equals("S")){
                        subsidy= cost*0.70;}
                        else{
                        subsidy = 3*cost/10;
                    }
                }else{
                    subsidy=0;
                }
                generation = capacity* Double.parseDouble(generation_per_days) *300;
                saving = generation* Double.parseDouble(avgcost);
            }

            // Method 2 starts from area: 20 gives capacity 2 and cost 150000, and the subsidy,
            // generation and saving rules are the same as above.
            if(methoditem==2){
                area = Double.parseDouble(entervalue);
                capacity = area/10;
                cost=capacity*75000;
                if(categoryitem==2 || categoryitem ==4 || categoryitem ==7){
                    if(cate.equals("S")){
                        subsidy= cost*0.70;
                    }else{
                        subsidy = 3*cost/10;
                    }
                }else{
                    subsidy=0;
                }

                generation = capacity*Double.parseDouble(generation_per_days)*300;
                saving = generation* Double.parseDouble(avgcost);
            }

            // Method 3 starts from capacity: 2 gives area 20 and cost 150000.
            if(methoditem==3){
                capacity= Double.parseDouble(entervalue);
                area = capacity*10;
                cost=capacity*75000;
                if(categoryitem==2 || categoryitem ==4 || categoryitem ==7){
                    if(cate.equals("S")){
                        subsidy= cost*0.70;
                    }else{
                        subsidy = 3*cost/10;
                    }
                }else{
                    subsidy=0;
                }
                generation = capacity*Double.parseDouble(generation_per_days)*300;
                saving = generation* Double.parseDouble(avgcost);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            // Without the state's generation data there are no figures to show.
            Toast.makeText(this, "Generation data not available, please try again", Toast.LENGTH_LONG).show();
            return;
        }
        // This is reached only after a successful parse, and these Bundle keys are the ones
        // FinalResult reads.
        Intent resultintent = new Intent(getApplicationContext(), FinalResult.class);
        Bundle b = new Bundle();
        b.putDouble("cost",cost);
        b.putDouble("capacity",capacity);
        b.putDouble("area",area);
        b.putDouble("subsidy",subsidy);
        b.putDouble("generation",generation);
        b.putDouble("saving",saving);
        b.putString("avg",avgcost);
        // The category is passed on so that FinalResult can show text in place of the subsidy for
        // category 5.
        b.putInt("category",categoryitem);
        resultintent.putExtra("caldata",b);
        startActivity(resultintent);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(parent.getId() == R.id.state_spinner){
            stateitem = Config.statecodearray[position];
        }
        if(parent.getId() == R.id.category_spinner){
            categoryitem = position;
        }
        if(parent.getId() == R.id.calculation_method){
            methoditem = position;
            // Positions 1 to 3 reveal the input field and label its unit; position 0 changes
            // neither.
            if(position == 1){
                option.setVisibility(View.VISIBLE);
                showtext.setVisibility(View.VISIBLE);
                showtext.setText("in Rupees");
            }
            if(position == 2){
                option.setVisibility(View.VISIBLE);
                showtext.setVisibility(View.VISIBLE);
                showtext.setText("in sq.m");
            }
            if(position == 3){
                option.setVisibility(View.VISIBLE);
                showtext.setVisibility(View.VISIBLE);
                showtext.setText("in kW");
            }
        }
    }
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
