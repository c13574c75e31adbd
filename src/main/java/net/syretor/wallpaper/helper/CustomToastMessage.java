/*
 * Shows a short toast whose view is the custom_toast layout, with the given text placed in its
 * toast_msg field.
 */
package net.syretor.wallpaper.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.syretor.wallpaper.R;

public class CustomToastMessage {
    Context context;

    public CustomToastMessage(Context context) {
        this.context = context;
    }

    public void customToastMessage(String mesaj) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent because the Toast, not a view hierarchy, owns this layout.
        View layout = inflater.inflate(R.layout.custom_toast,
                null);

        TextView text = layout.findViewById(R.id.toast_msg);

        text.setText(mesaj);

        Toast toast = new Toast(context);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
