package app.slider.chart;

import app.view.slider.chart.draw.ChartRenderer;
import app.view.slider.chart.draw.data.ChartData;
import app.view.slider.chart.draw.update.ValueUpdater;
import app.view.slider.chart.model.ChartModel;
import app.view.slider.chart.model.config.ChartConfig;

public class ChartController implements ValueUpdater.UpdateListener {
    public InvalidateListener listener;

    /**
     * Implemented by {@link ChartView}, which is redrawn when new data arrives.
     */
    public interface InvalidateListener {
    }

    public ChartModel settings;
    public ChartRenderer renderer;

    public ChartController(InvalidateListener listener) {
        this.listener = listener;

        // A config must exist before the renderer is built, since the renderer receives it.
        settings = new ChartModel();

        if (settings.config == null) {
            settings.config = new ChartConfig();
        }

        // This local shadows the field; the renderer receives this same config object.
        ChartConfig settings = this.settings.config;
        renderer = new ChartRenderer(settings, this);
    }
    /**
     * Recreates the config if it was cleared after construction.
     */
    public ChartConfig getSettings() {
        if (settings.config == null) {
            settings.config = new ChartConfig();
        }
        return settings.config;
    }

    public void setData(ChartData dataSet) {
        settings.drawer.data = dataSet;
        // The listener must be a ChartView; a redraw happens only when one is set.
        if (listener != null) ((ChartView) listener).invalidate();
    }
}
