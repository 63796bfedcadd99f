// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here): the line chart
// handed to a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
