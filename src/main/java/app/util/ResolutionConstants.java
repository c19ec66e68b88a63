/*
 * Parallel arrays that pair a resolution in minutes with its label by index, for example 240 with
 * 4h.
 */
package app.util;

public interface ResolutionConstants {
  String[] resolutionMinutes  = {"1",  "5", "15", "30", "60",  "240",  "1440",  "10080",  "21600"};
  String[] resolutionLabels = {"1Min", "5Min", "15Min", "30Min", "1h", "4h", "1d", "1w", "2w"};

}
