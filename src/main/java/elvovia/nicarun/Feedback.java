/*
 * Collects a name, mobile number, email and feedback text, checks them when submit is tapped, and
 * POSTs them as form fields to the feedback web service with Volley. onClick rejects blank fields
 * and disallowed characters in the feedback, then calls sendFeedback. sendFeedback builds the
 * request, queues it on a queue created on first use, and disables the button. On success the
 * server's reply is shown as a toast and MainActivity is started; on failure the error is shown
 * and the button is enabled again. onDestroy stops the queue.
 */
package elvovia.nicarun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Feedback extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener{
    /**
     * These are the form field names that getParams uses for the POST body.
     */
    public static final String KEY_FEEDBACK = "feedback";
    public static final String FEEDBACK_NAME = "name";
    public static final String FEEDBACK_EMAIL = "email";
    public static final String FEEDBACK_SUBJECT = "subject";
    public static final String FEEDBACK_MOBILE = "mobile";
    private static final String FEEDBACK_URL = Config.SERVICE_URL + "mobile_web_service_feedback";
    View myView;
    private EditText editTextFeedback;
    private EditText editTextName;
    private EditText editTextMobile;
    private EditText editTextEmail;
    private Spinner spinner;
    Button buttonsubmit;
    int subject;
    private RequestQueue requestQueue;


    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layout);
        editTextName = findViewById(R.id.editText6);
        editTextFeedback = findViewById(R.id.editText9);
        editTextMobile = findViewById(R.id.editText7);
        editTextEmail = findViewById(R.id.editText8);


        buttonsubmit = findViewById(R.id.button4);
        buttonsubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four values are trimmed and lowercased before checking and sending, so the name and
        // email are also sent in lowercase.
        String name = editTextName.getText().toString().trim().toLowerCase();
        String feedback = editTextFeedback.getText().toString().trim().toLowerCase();
        String mobile= editTextMobile.getText().toString().trim().toLowerCase();
        String email =editTextEmail.getText().toString().trim().toLowerCase();

        // The checks stop at the first blank field, in the order name, mobile, email, feedback.
        if(name.equals("")){
            Toast.makeText(this, "Please enter name", Toast.LENGTH_LONG).show();
        }
        else if(mobile.equals("")){
            Toast.makeText(this, "Please enter mobile", Toast.LENGTH_LONG).show();
        }else if(email.equals("")){
            Toast.makeText(this, "Please enter email id", Toast.LENGTH_LONG).show();
        }
        else if(feedback.equals("")){
            Toast.makeText(this, "Please enter Feedback/Complaint", Toast.LENGTH_LONG).show();
        }
        else {
            // Accepts only letters, periods and spaces, from 1 to 500 characters. For example,
            // "good app." passes, while "good app!" or text containing a line break fails. The
            // mobile and email fields get no format check.
            String FEEDBACK_PATTERN ="[A-Za-z\\. ]{1,500}";
            if(!feedback.matches(FEEDBACK_PATTERN)){
                Toast.makeText(this, "Maximum 500 words and No special character allowed", Toast.LENGTH_LONG).show();
            }else{
                sendFeedback(name,feedback,mobile,email);

            }

        }

    }

    /**
     * The parameters are final because the listener and the getParams override capture them.
     */
    private void sendFeedback(final String name, final String feedback, final String mobile, final String email) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                FEEDBACK_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),response, Toast.LENGTH_LONG).show();
                        Intent i = new Intent(Feedback.this,MainActivity.class);
                        startActivity(i);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(getApplicationContext(),error.toString(), Toast.LENGTH_LONG).show();
                        buttonsubmit.setEnabled(true);
                    }
                })
        {
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String,String>();
                params.put(FEEDBACK_NAME,name);
                params.put(KEY_FEEDBACK,feedback);
                params.put(FEEDBACK_MOBILE,mobile);
                params.put(FEEDBACK_EMAIL,email);

                return params;
            }

        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Sets an initial timeout of 0 ms, at most one retry, and the default backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Disabled once the request is queued so repeated taps send nothing more; a failed request
        // enables it again.
        buttonsubmit.setEnabled(false);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen position in subject.
        subject = position;
    }

    @Override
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
