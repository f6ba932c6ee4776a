/*
 * Lists every gesture named in GestureSettings.GESTURES as a row showing the label of its stored
 * action, taken from the hosting GestureSettings activity's gestureMap. Tapping a row starts
 * ChooseActionActivity for that gesture and asks for a result, so the settings screen can reload
 * once a new action is saved. The context passed in must be that GestureSettings activity, because
 * both binding and clicks cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.roshan.apps.neon.R;

/** Rows of the gesture settings: each gesture with the label of its action; a tap picks another. */
public final class GestureAdapter extends RecyclerView.Adapter<GestureAdapter.Row> {
    /** One gesture row. */
    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView action;

        public Row(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_gesture_name);
            this.action = view.findViewById(R.id.tv_gesture_action);
        }
    }

    public final Context context;

    public GestureAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count follows the fixed gesture array, not the map, so gestures with no stored
        // action still get a row.
        return GestureSettings.GESTURES.length;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(this.context).inflate(R.layout.item_gesture, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        String gesture = GestureSettings.GESTURES[position];
        GestureEntry entry = ((GestureSettings) this.context).gestureMap.get(gesture);
        row.name.setText(gesture);
        // A missing entry and an entry with no label both show the no-action string.
        row.action.setText(entry != null && entry.label != null ? entry.label : this.context.getString(R.string.gesture_no_action));
        row.itemView.setOnClickListener(v -> ((Activity) this.context).startActivityForResult(
                new Intent(this.context, ChooseActionActivity.class).putExtra("gesture_name", gesture), 43));
    }
}
