/*
 * Holds one quote row and converts it to and from a slash-separated text form. toString writes
 * type, name, change, percent change, volume, price and flag, and puts a minus sign before each of
 * the three amounts whose arrow is ▼. The String constructor reads that form back: it keeps the
 * magnitudes in the numeric fields and turns each sign back into an arrow, so a round trip keeps
 * both value and direction. Because '/' separates the fields, no name or flag may contain it.
 */
package app.trading.model;

public class Quote {

    /**
     * Each arrow is ▲ or ▼ and gives the direction of the non-negative amount of the same name.
     */
    String name, changeArrow, percentArrow, volumeArrow, flag;
    int type;
    double price, volume, change, changePercent;

    public Quote() {
        super();
        type = 0;
        name = "";
        change = 0;
        changePercent = 0;
        volume = 0;
        price = 0;
        flag = "N";
        changeArrow = "▼";
        percentArrow = "▼";
        volumeArrow = "▲";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getChange() {
        return change;
    }

    public String getChangeArrow() {
        return changeArrow;
    }

    public double getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public double getVolume() {
        return volume;
    }

    public String getVolumeArrow() {
        return volumeArrow;
    }

    /**
     * Matches ESL in any letter case; a null flag gives false.
     */
    public boolean isEsl() {
        if (flag != null) {
            if (flag.equalsIgnoreCase("ESL")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Example: type 1, name X, change 2.5 with changeArrow ▼, percent 1.0 with ▲, volume 300
        // with ▲, price 9.0 and flag N give 1/X/-2.5/1.0/300.0/9.0/N.
        String str;
        str = type + "/";
        str += name + "/";
        if (changeArrow.equalsIgnoreCase("▼")) {
            str += "-";
        }
        str += change + "/";
        if (percentArrow.equalsIgnoreCase("▼")) {
            str += "-";
        }
        str += changePercent + "/";
        if (volumeArrow.equalsIgnoreCase("▼")) {
            str += "-";
        }
        str += volume + "/";
        str += price + "/";
        str += flag;
        return str;
    }

    public String getName() {
        return name;
    }

    public double getChangePercent() {
        return changePercent;
    }

    public void setChangeArrow(String changeArrow) {
        this.changeArrow = changeArrow;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setVolumeArrow(String volumeArrow) {
        this.volumeArrow = volumeArrow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercentArrow(String percentArrow) {
        this.percentArrow = percentArrow;
    }

    public String getPercentArrow() {
        return percentArrow;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setChangePercent(double changePercent) {
        this.changePercent = changePercent;
    }

    public Quote(String s) {
        super();
        String[] arr = s.split("/");
        // With fewer than seven parts every field stays at its Java default of null or zero, not
        // at the values the no-arg constructor sets. A malformed number throws
        // NumberFormatException.
        if (arr.length >= 7) {
            type = Integer.valueOf(arr[0]);
            name = arr[1];
            double c = Double.valueOf(arr[2]);
            change = Math.abs(c);
            double p = Double.valueOf(arr[3]);
            changePercent = Math.abs(p);
            double v = Double.valueOf(arr[4]);
            volume = Math.abs(v);
            price = Double.valueOf(arr[5]);
            flag = arr[6];

            // the sign of each value picks its arrow; a zero value falls back on the type
            if (c > 0) {
                changeArrow = "▲";
            } else if (c < 0) {
                changeArrow = "▼";
            } else {
                // A zero has no sign to read. toString writes a zero with a down arrow as -0.0,
                // which is neither above nor below zero, so the type decides: 0, 2 or 5 give ▼, 1,
                // 3 or 4 give ▲, and any other type leaves the arrow null.
                if (type == 0 || type == 2 || type == 5) {
                    changeArrow = "▼";
                } else if (type == 1 || type == 3 || type == 4) {
                    changeArrow = "▲";
                }
            }

            if (p > 0) {
                percentArrow = "▲";
            } else if (p < 0) {
                percentArrow = "▼";
            } else {
                if (type == 0 || type == 2 || type == 5) {
                    percentArrow = "▼";
                } else if (type == 1 || type == 3 || type == 4) {
                    percentArrow = "▲";
                }
            }

            if (v > 0) {
                volumeArrow = "▲";
            } else if (v < 0) {
                volumeArrow = "▼";
            } else {
                // A zero volume gets ▼ only for type 4; every other type gets ▲.
                if (type == 5) {
                    volumeArrow = "▲";
                } else if (type == 4) {
                    volumeArrow = "▼";
                } else {
                    volumeArrow = "▲";
                }
            }
        }
    }
}
