/*
 * Adapter that feeds a string array to a spinner-style list: getCount reports the array length,
 * and getView builds each row from the custom_spinner_items layout. getItem and getItemId return
 * fixed placeholder values rather than anything from the array.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter {
    Context context;
    String []items;
    LayoutInflater inflater;

    public CustomAdapter(Context con, String []strings)
    {
        context=con;
        items=strings;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and then puts items[position] into that row's textView.
        convertView = inflater.inflate(R.layout.custom_spinner_items, null);
        // get the reference of textView and set the item text
        TextView tv = convertView.findViewById(R.id.textView);
        tv.setText(items[position]);

        return convertView;
    }
}
