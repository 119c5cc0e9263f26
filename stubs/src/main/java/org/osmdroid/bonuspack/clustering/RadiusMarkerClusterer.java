/*
 * Stand-in for osmbonuspack (served by no registry), written for this project: only the members
 * its code calls.
 */
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * Stand-in for osmbonuspack's RadiusMarkerClusterer (osmbonuspack is served by no registry),
 * written for this project with the members its code calls. A map overlay that groups the markers
 * lying within a radius of each other on screen into one icon showing their count, as long as the
 * map's zoom is not above the max clustering zoom level; above it every marker is shown singly.
 */
public class RadiusMarkerClusterer extends Overlay {

    private final ArrayList<Marker> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint();
    private final int mRadiusInPixels;
    private Bitmap mClusterIcon;
    private int mMaxClusteringZoomLevel = 17;

    public RadiusMarkerClusterer(Context context) {
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setAntiAlias(true);
        mRadiusInPixels = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    public Paint getTextPaint() {
        return mTextPaint;
    }

    public void setMaxClusteringZoomLevel(int zoom) {
        mMaxClusteringZoomLevel = zoom;
    }

    /** The box holding all the markers. */
    @Override
    public BoundingBox getBounds() {
        final List<GeoPoint> points = new ArrayList<>();
        for (Marker marker : mItems) {
            points.add(marker.getPosition());
        }
        return BoundingBox.fromGeoPoints(points);
    }

    /**
     * Each marker joins the first cluster whose first marker lies within the radius on screen;
     * above the max clustering zoom level every marker is a cluster of its own.
     */
    public List<List<Marker>> clusterer(MapView mapView) {
        final List<List<Marker>> clusters = new ArrayList<>();
        final boolean single = mapView.getZoomLevelDouble() > mMaxClusteringZoomLevel;
        final Projection projection = mapView.getProjection();
        final List<Point> centres = new ArrayList<>();
        for (Marker marker : mItems) {
            final Point point = projection.toPixels(marker.getPosition(), null);
            List<Marker> cluster = null;
            for (int i = 0; !single && i < clusters.size(); i++) {
                final Point centre = centres.get(i);
                if (Math.hypot(point.x - centre.x, point.y - centre.y) <= mRadiusInPixels) {
                    cluster = clusters.get(i);
                    break;
                }
            }
            if (cluster == null) {
                cluster = new ArrayList<>();
                clusters.add(cluster);
                centres.add(point);
            }
            cluster.add(marker);
        }
        return clusters;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        final Projection projection = mapView.getProjection();
        for (List<Marker> cluster : clusterer(mapView)) {
            final boolean single = cluster.size() == 1 || mClusterIcon == null;
            for (Marker marker : cluster) {
                marker.setEnabled(single);
                if (single) {
                    marker.draw(canvas, projection);
                }
            }
            if (!single) {
                final Point point = projection.toPixels(cluster.get(0).getPosition(), null);
                canvas.drawBitmap(mClusterIcon, point.x - mClusterIcon.getWidth() / 2f,
                        point.y - mClusterIcon.getHeight() / 2f, null);
                canvas.drawText(String.valueOf(cluster.size()), point.x,
                        point.y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            }
        }
    }

    /**
     * A long press reaches the markers shown singly.
     */
    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        for (Marker marker : mItems) {
            if (marker.isEnabled() && marker.onLongPress(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
