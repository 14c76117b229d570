package adapters

import android.content.Context
import android.widget.ArrayAdapter

/** The security-question spinner's adapter (DispatchRunnable kinds 10/11); [kind] is the merged class's kind, unused. */
class SpinnerAdapter(context: Context, items: List<String>, kind: Int) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items)
