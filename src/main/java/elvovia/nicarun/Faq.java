/*
 * Shows eleven FAQ entries in an expandable list, where each question is a group and its single
 * answer is the only child. onCreate first calls prepareListData, which fills listDataHeader and
 * listDataChild from string resources. Only then does it build the ExpandableListAdapter from both
 * collections, so this order of calls must stay as it is. The adapter is given the header list and
 * the map that links each header to its answers.
 */
package elvovia.nicarun;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Faq extends AppCompatActivity {
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Both stay null until prepareListData runs.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    View myView;
    String ques;



    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_question);
        expListView = findViewById(R.id.lvExp);
        prepareListData();
        listAdapter = new ExpandableListAdapter(this,listDataHeader,listDataChild);
        expListView.setAdapter(listAdapter);

    }


    /**
     * Creates both collections afresh on each call. Questions keep resource order 1 to 11 in
     * listDataHeader. The map is keyed by question text, so if two questions had identical text,
     * the later answer would replace the earlier one and both headers would show it.
     */
    public void prepareListData(){
        Resources res = getResources(); //resource handle
        String string1 = res.getString(R.string.faqques1);
        String stringans1 = res.getString(R.string.faqans1);

        String string2 = res.getString(R.string.faqques2);
        String stringans2 = res.getString(R.string.faqans2);

        String string3 = res.getString(R.string.faqques3);
        String stringans3 = res.getString(R.string.faqans3);

        String string4 = res.getString(R.string.faqques4);
        String stringans4 = res.getString(R.string.faqans4);

        String string5 = res.getString(R.string.faqques5);
        String stringans5 = res.getString(R.string.faqans5);

        String string6 = res.getString(R.string.faqques6);
        String stringans6 = res.getString(R.string.faqans6);

        String string7 = res.getString(R.string.faqques7);
        String stringans7 = res.getString(R.string.faqans7);

        String string8 = res.getString(R.string.faqques8);
        String stringans8 = res.getString(R.string.faqans8);

        String string9 = res.getString(R.string.faqques9);
        String stringans9 = res.getString(R.string.faqans9);
        String string10 = res.getString(R.string.faqques10);
        String stringans10 = res.getString(R.string.faqans10);
        String string11 = res.getString(R.string.faqques11);
        String stringans11 = res.getString(R.string.faqans11);

        // The collections are built after all strings are read, so a missing resource fails before
        // either one exists.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        listDataHeader.add(string1);
        listDataHeader.add(string2);
        listDataHeader.add(string3);
        listDataHeader.add(string4);
        listDataHeader.add(string5);
        listDataHeader.add(string6);
        listDataHeader.add(string7);
        listDataHeader.add(string8);
        listDataHeader.add(string9);
        listDataHeader.add(string10);
        listDataHeader.add(string11);

        List<String> list1 = new ArrayList<>();
        list1.add(stringans1);
        List<String> list2 = new ArrayList<>();
        list2.add(stringans2);
        List<String> list3 = new ArrayList<>();
        list3.add(stringans3);
        List<String> list4 = new ArrayList<>();
        list4.add(stringans4);
        List<String> list5 = new ArrayList<>();
        list5.add(stringans5);
        List<String> list6 = new ArrayList<>();
        list6.add(stringans6);
        List<String> list7 = new ArrayList<>();
        list7.add(stringans7);
        List<String> list8 = new ArrayList<>();
        list8.add(stringans8);
        List<String> list9 = new ArrayList<>();
        list9.add(stringans9);
        List<String> list10 = new ArrayList<>();
        list10.add(stringans10);
        List<String> list11 = new ArrayList<>();
        list11.add(stringans11);


        // The keys come from listDataHeader.get, so each key is exactly the header string the
        // adapter receives.
        listDataChild.put(listDataHeader.get(0),list1);
        listDataChild.put(listDataHeader.get(1),list2);
        listDataChild.put(listDataHeader.get(2),list3);
        listDataChild.put(listDataHeader.get(3),list4);
        listDataChild.put(listDataHeader.get(4),list5);
        listDataChild.put(listDataHeader.get(5),list6);
        listDataChild.put(listDataHeader.get(6),list7);
        listDataChild.put(listDataHeader.get(7),list8);
        listDataChild.put(listDataHeader.get(8),list9);
        listDataChild.put(listDataHeader.get(9),list10);
        listDataChild.put(listDataHeader.get(10),list11);
    }
}
