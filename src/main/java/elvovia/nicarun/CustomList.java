/*
 * An array adapter that draws each menu row from manu_item with a bold name, an icon and a fixed
 * background colour chosen by position. getView inflates a new row on every call and reads names
 * and imageid at the same index, so imageid needs at least as many entries as names. The colour is
 * picked by comparing the position with 0 through 7 in turn.
 */
package elvovia.nicarun;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomList extends ArrayAdapter<String> {

    private String [] names;
    private Integer[] imageid;
    private Activity context;

    /**
     * The name array is also handed to the superclass, which takes the row count from it.
     */
    public CustomList(Activity context,  String[] names, Integer[] imageid) {
        super(context,R.layout.manu_item,names);
        this.context = context;
        this.names = names;
        this.imageid = imageid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View listViewItem = inflater.inflate(R.layout.manu_item, null, true);

        TextView textViewName = listViewItem.findViewById(R.id.textViewName);
        ImageView image = listViewItem.findViewById(R.id.imageView);

        textViewName.setTypeface(null, Typeface.BOLD);
        textViewName.setText(names[position]);
        image.setImageResource(imageid[position]);
        // Only positions 0 to 7 get a colour; any later row keeps the background defined in the
        // layout.
        if(position==0){
            listViewItem.setBackgroundColor(Color.parseColor("#097AC7"));
        }else if(position ==1){
            listViewItem.setBackgroundColor(Color.parseColor("#06676D"));
        }else if(position ==2){
            listViewItem.setBackgroundColor(Color.parseColor("#9C2946"));
        }else if(position ==3){
            listViewItem.setBackgroundColor(Color.parseColor("#F87269"));
        }else if(position ==4){
            listViewItem.setBackgroundColor(Color.parseColor("#8AB03C"));
        }else if(position ==5){
            listViewItem.setBackgroundColor(Color.parseColor("#269AD7"));
        }else if(position ==6){
            listViewItem.setBackgroundColor(Color.parseColor("#357D59"));
        }else if(position ==7){
            listViewItem.setBackgroundColor(Color.parseColor("#7D5BD9"));

        }


        return listViewItem;
    }
}
