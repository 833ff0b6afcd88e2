package app.slider.chart;

import android.database.DataSetObserver;

/**
 * Forwards data changes to the owning chart view so it refreshes.
 */
public class ChartDataObserver extends DataSetObserver {

    public final ChartView owner;

    public ChartDataObserver(ChartView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.refreshState();
    }
}
