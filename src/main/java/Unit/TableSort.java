/*
 * Builds comparators that order table rows of many unit types, ascending when bt_px is 1 and
 * descending for any other value. Every comparator is a non-static inner class, so it is created
 * through a TableSort instance and reads that instance's bt_px, lx and key each time compare runs.
 * Callers set those fields before sorting and leave them unchanged until the sort ends. lx picks
 * the column a typed comparator compares, key names the public field the reflective ComSorts
 * reads, and text columns pass through CharacterParser.getAllFirstLetter before compareTo. Numeric
 * columns are compared as the difference of values scaled by 100 and cast to int.
 */
package Unit;

import JalraVia.HyglYzhyUnit;
import JalraVia.MbglDyfxDjmxUnit;
import JalraVia.MbglDyfxXsdjUnit;
import JalraVia.PqHyglJbqkUnit;
import JalraVia.PqMbglJeMdwcUnit;
import JalraVia.PqMbglJeMxwcUnit;
import JalraVia.PqMbglMdwcUnit;
import JalraVia.PqMbglMxwcUnit;
import JalraVia.PqSpglDxphUnit;
import JalraVia.PqSpglMddhphUnit;
import JalraVia.dyfxUnit;
import JalraVia.dyxsUnit;
import JalraVia.hyglyzhyhyxsUnit;
import JalraVia.spgldxglUnit;
import JalraVia.spglkcglUnit;
import JalraVia.spglxpglUnit;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Holds one sort configuration, shared live by every comparator built from the instance; two sorts
 * with different settings need two instances.
 */
public class TableSort {
    // Sorts any row object by the public field named by key; failures leave the sign value as result
    public class ComSorts implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            // The field is looked up on o1's class alone, so o2 must be an instance of that class
            // or a subclass, otherwise field.get(o2) throws and the sign is returned.
            Class table1 = o1.getClass();
            // The sign also serves as the fallback result, so a pair that fails compares as
            // greater when ascending and smaller when descending, whichever argument is first.
            int re = (bt_px== 1 ? 1:-1);
            try {
                // getField sees only public fields, inherited ones included; a null key throws
                // NullPointerException and an unknown name NoSuchFieldException, both swallowed by
                // the catch.
                Field field=table1.getField(key);
                field.setAccessible(true);
                Object v1 = field.get(o1);
                Object v2 = field.get(o2);

                // The branch is chosen from v1's runtime type only; v2 is cast to the same type,
                // so mixed types throw ClassCastException, and a null v1 reaches the Integer
                // branch and fails on unboxing.
                if(v1 instanceof String) {
                    String t1 = (String) v1;
                    String t2 = (String) v2;
                    CharacterParser sm = new CharacterParser();
                    // The compareTo result of the two getAllFirstLetter values is multiplied by
                    // the sign, so the result is simply negated for descending order.
                    re = re * sm.getAllFirstLetter(t1).compareTo(sm.getAllFirstLetter(t2));
                } else if(v1 instanceof Double) {
                    double t1 = (Double) v1;
                    double t2 = (Double) v2;
                    // Scaling by 100 and casting truncates toward zero, so only two decimal places
                    // count: 1.5 against 2.25 gives 150 - 225 = -75, while 3.456 and 3.459 both
                    // become 345 and compare equal.
                    re = re * ((int) (t1 * 100) - (int) (t2 * 100));
                } else if(v1 instanceof Float) {
                    float t1 = (Float) v1;
                    float t2 = (Float) v2;
                    // Float values get the same two-decimal truncation as doubles.
                    re = re * ((int) (t1 * 100) - (int) (t2 * 100));
                } else {
                    // Every remaining type is cast to Integer, so Long, Short or BigDecimal values
                    // throw ClassCastException and leave the sign as the result.
                    int t1 = (Integer) v1;
                    int t2 = (Integer) v2;
                    // Values up to about 10 million in magnitude keep both products and their
                    // difference inside int range; for 7 against 3 the result is 700 - 300 = 400
                    // before the sign is applied.
                    re = re * (t1 * 100 - t2 * 100);
                }

            } catch(Exception e) {
            }
            return re;
        }
    }

    /**
     * Sort direction: 1 sorts ascending, and any other value, including the default 0, negates
     * each comparison to sort descending.
     */
    private int bt_px;
    /**
     * Column label matched with == against string literals; that compares references, so only the
     * same String instance, such as an identical literal, which Java interns, selects a branch,
     * and null or any other label selects each comparator's final branch.
     */
    private String lx;
    /**
     * Public field name read only by ComSorts.
     */
    private String key;

    /**
     * Takes effect on the next compare call of any comparator already built from this instance,
     * since none of them copies the field.
     */
    public void Setbtpx(int value)
    {
        bt_px= value;
    }
    /**
     * Set before sorting; changing it while a sort runs would mix two orderings in one pass.
     */
    public void Setlx(String value)
    {
        lx= value;
    }
    public String getKey() {
        return (key);
    }
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Orders PqSpglDxphUnit rows by total count, by a rate, or by the third column for any other
     * label.
     */
    public class zskuSorts implements Comparator<PqSpglDxphUnit> {
        @Override
        public int compare(PqSpglDxphUnit o1, PqSpglDxphUnit o2) {
            CharacterParser sm = new CharacterParser();
            // The descending half repeats the same three label tests with each difference negated.
            if(bt_px==1)
            {
                if(lx=="总SKU") {
                    return o1.Getzsku()*100 - o2.Getzsku()*100;
                }else if(lx=="动销率") {
                    // The rate is truncated to two decimals, so 0.857 and 0.851 both become 85 and
                    // tie.
                    return (int)(o1.Getdxl()*100) - (int)(o2.Getdxl()*100);
                }
                else
                    return o1.Getbdxsku()*100 - o2.Getbdxsku()*100;
            }else {
                // Negating reverses the order: counts 5 and 9 give -(500 - 900) = 400, which puts
                // 9 before 5.
                if(lx=="总SKU") {
                    return -(o1.Getzsku()*100 - o2.Getzsku()*100);
                }else if(lx=="动销率") {
                    return -((int)(o1.Getdxl()*100)  - (int)(o2.Getdxl()*100));
                }
                else
                    return -(o1.Getbdxsku()*100 - o2.Getbdxsku()*100);
            }
        }
    }
    /**
     * Orders PqSpglDxphUnit rows by their Gethwlx text; nothing here catches, so any exception
     * from the getters or getAllFirstLetter ends the sort.
     */
    public class LxSorts implements Comparator<PqSpglDxphUnit> {
        @Override
        public int compare(PqSpglDxphUnit o1, PqSpglDxphUnit o2) {
            CharacterParser sm = new CharacterParser();
            // The unary minus applies to the whole compareTo result, because method calls bind
            // tighter than the minus sign.
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
            else
                return -sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
        }
    }

    /**
     * Orders hyglyzhyhyxsUnit rows by one of three int columns; the last column is the default for
     * any unmatched label.
     */
    public class hyxsSorts implements Comparator<hyglyzhyhyxsUnit> {
        @Override
        public int compare(hyglyzhyhyxsUnit o1, hyglyzhyhyxsUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="数量") {
                    return o1.Getsl()*100 - o2.Getsl()*100;
                }else if(lx=="金额") {
                    return o1.Getje()* 100 - o2.Getje()* 100;
                }
                else
                    return o1.Getml()* 100 - o2.Getml()* 100;
            }else {
                if(lx=="数量") {
                    return -(o1.Getsl()*100 - o2.Getsl()*100);
                }else if(lx=="金额") {
                    return -(o1.Getje()* 100 - o2.Getje()* 100);
                }
                else
                    return -(o1.Getml()* 100 - o2.Getml()* 100);
            }

        }
    }
    /**
     * Orders HyglYzhyUnit rows by one of four int columns; Getmll is multiplied without a cast, so
     * it is compared as a whole number rather than truncated from a fraction.
     */
    public class yzhySorts implements Comparator<HyglYzhyUnit> {
        @Override
        public int compare(HyglYzhyUnit o1, HyglYzhyUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="来客数") {
                    return o1.Getcs()*100 - o2.Getcs()*100;
                }else if(lx=="金额") {
                    return o1.Getje()* 100 - o2.Getje()* 100;
                }
                else if(lx=="毛利率") {
                    return o1.Getmll() * 100 - o2.Getmll() * 100;

                }
                else
                    return o1.Getml()* 100 - o2.Getml()* 100;
            }else {
                if(lx=="来客数") {
                    return -(o1.Getcs()*100 - o2.Getcs()*100);
                }else if(lx=="金额") {
                    return -(o1.Getje()* 100 - o2.Getje()* 100);
                }
                else if(lx=="毛利率") {
                    return -(o1.Getmll() * 100 - o2.Getmll() * 100);

                }
                else
                    return -(o1.Getml()* 100 - o2.Getml()* 100);
            }

        }
    }
    /**
     * Same three-way selection as hyxsSorts, applied to MbglDyfxXsdjUnit rows.
     */
    public class xsdjSorts implements Comparator<MbglDyfxXsdjUnit> {
        @Override
        public int compare(MbglDyfxXsdjUnit o1, MbglDyfxXsdjUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="数量") {
                    return o1.Getsl()*100 - o2.Getsl()*100;
                }else if(lx=="金额") {
                    return o1.Getje()* 100 - o2.Getje()* 100;
                }
                else
                    return o1.Getml()* 100 - o2.Getml()* 100;
            }else {
                if(lx=="数量") {
                    return -(o1.Getsl()*100 - o2.Getsl()*100);
                }else if(lx=="金额") {
                    return -(o1.Getje()* 100 - o2.Getje()* 100);
                }
                else
                    return -(o1.Getml()* 100 - o2.Getml()* 100);
            }

        }
    }
    /**
     * dyxsUnit getters supply text, which is parsed with Float.parseFloat on every comparison;
     * non-numeric text throws NumberFormatException and null throws NullPointerException, and
     * neither is caught.
     */
    public class dyxsSorts implements Comparator<dyxsUnit> {
        @Override
        public int compare(dyxsUnit o1, dyxsUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="数量") {
                    // "12.5" and "12.499" scale to 1250 and about 1249.9, truncate to 1250 and
                    // 1249, and give 1.
                    return (int) (Float.parseFloat(o1.Getsl()) * 100) - (int) (Float.parseFloat(o2.Getsl()) * 100);
                }else if(lx=="金额") {
                    return (int) (Float.parseFloat(o1.Getbqssje()) * 100) - (int) (Float.parseFloat(o2.Getbqssje()) * 100);
                }
                else
                    return (int) (Float.parseFloat(o1.Getcs()) * 100) - (int) (Float.parseFloat(o2.Getcs()) * 100);
            }else {
                if(lx=="数量") {
                    return -((int) (Float.parseFloat(o1.Getsl()) * 100) - (int) (Float.parseFloat(o2.Getsl()) * 100));
                }else if(lx=="金额") {
                    return -((int) (Float.parseFloat(o1.Getbqssje()) * 100) - (int) (Float.parseFloat(o2.Getbqssje()) * 100));
                }
                else
                    return -((int) (Float.parseFloat(o1.Getcs()) * 100) - (int) (Float.parseFloat(o2.Getcs()) * 100));
            }

        }
    }
    /**
     * The amount columns are objects read through doubleValue(), so a null value throws
     * NullPointerException; the count column is a plain int.
     */
    public class djmxSorts implements Comparator<MbglDyfxDjmxUnit> {
        @Override
        public int compare(MbglDyfxDjmxUnit o1, MbglDyfxDjmxUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="数量") {
                    return o1.Getsl()*100 - o2.Getsl()*100;
                }else if(lx=="金额") {
                    // Amounts are truncated to two decimals after conversion, so 10.005 and 10.009
                    // both become 1000 and tie.
                    return (int) (o1.Getssje().doubleValue()* 100) - (int) (o2.Getssje().doubleValue()* 100);
                }
                else
                    return (int) (o1.Getml().doubleValue()* 100) - (int) (o2.Getml().doubleValue()* 100);
            }else {
                if(lx=="数量") {
                    return -(o1.Getsl()*100 - o2.Getsl()*100);
                }else if(lx=="金额") {
                    return -((int) (o1.Getssje().doubleValue()* 100) - (int) (o2.Getssje().doubleValue()* 100));
                }
                else
                    return -((int) (o1.Getml().doubleValue()* 100) - (int) (o2.Getml().doubleValue()* 100));
            }

        }
    }
    /**
     * Orders dyfxUnit rows by sales amount, visit count, or, for any other label, a per-visit
     * value read through doubleValue().
     */
    public class dyfxSorts implements Comparator<dyfxUnit> {
        @Override
        public int compare(dyfxUnit o1, dyfxUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="销售额") {
                    return o1.Getbqssje()*100 - o2.Getbqssje()*100;
                }else if(lx=="来客数") {
                    return o1.Getcs()*100 - o2.Getcs()*100;
                }
                else
                    return (int)(o1.Getkdj().doubleValue()*100) - (int)(o2.Getkdj().doubleValue()*100);
            }else {
                if(lx=="销售额") {
                    return -(o1.Getbqssje()*100  - o2.Getbqssje()* 100);
                }else if(lx=="来客数") {
                    return -(o1.Getcs()*100 - o2.Getcs()*100);
                }
                else
                    return -((int)(o1.Getkdj().doubleValue()*100)  - (int)(o2.Getkdj().doubleValue()*100));
            }

        }
    }

    /**
     * Both columns, the day count included, go through getAllFirstLetter and are compared as text
     * rather than as numbers.
     */
    public class xpglSorts implements Comparator<spglxpglUnit> {
        @Override
        public int compare(spglxpglUnit o1, spglxpglUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="进店天数") {
                    return sm.getAllFirstLetter(o1.Getjdts()).compareTo(sm.getAllFirstLetter(o2.Getjdts()));
                }else {
                    return sm.getAllFirstLetter(o1.Getsl()).compareTo(sm.getAllFirstLetter(o2.Getsl()));
                }
            }else {
                if(lx=="进店天数") {
                    return -sm.getAllFirstLetter(o1.Getjdts()).compareTo(sm.getAllFirstLetter(o2.Getjdts()));

                }else {
                    return -sm.getAllFirstLetter(o1.Getsl()).compareTo(sm.getAllFirstLetter(o2.Getsl()));
                }
            }
        }
    }

    /**
     * Orders PqMbglMdwcUnit rows by their Gethwlx text in the chosen direction.
     */
    public class PqSpglDxph_LxSorts implements Comparator<PqMbglMdwcUnit> {
        @Override
        public int compare(PqMbglMdwcUnit o1, PqMbglMdwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
            else
                return -sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
        }
    }
    /**
     * Orders PqMbglMdwcUnit rows by target count, cumulative count, or, for any other label, a
     * completion rate read through doubleValue() and truncated to two decimals.
     */
    public class PqSpglDxph_zskuSorts implements Comparator<PqMbglMdwcUnit> {
        @Override
        public int compare(PqMbglMdwcUnit o1, PqMbglMdwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="目标") {
                    return o1.Getrws()*100 - o2.Getrws()*100;
                }else if(lx=="累计销量") {
                    return o1.Getwcs()*100 - o2.Getwcs()*100;
                }
                else
                    return (int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100);
            }else {
                if(lx=="目标") {
                    return -(o1.Getrws()*100 - o2.Getrws()*100);
                }else if(lx=="累计销量") {
                    return -(o1.Getwcs()*100 - o2.Getwcs()*100);
                }
                else
                    return -((int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100));
            }

        }
    }

    /**
     * Orders PqHyglJbqkUnit rows by their Gethwlx text; PqHyglZhlhz_LxSorts below compares the
     * same way.
     */
    public class PqHyglJbqk_LxSorts implements Comparator<PqHyglJbqkUnit> {
        @Override
        public int compare(PqHyglJbqkUnit o1, PqHyglJbqkUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
            else
                return -sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
        }
    }
    /**
     * The labels contain an embedded newline, so the passed label must be that exact instance,
     * newline included, or the last column is used.
     */
    public class PqHyglJbqk_zskuSorts implements Comparator<PqHyglJbqkUnit> {
        @Override
        public int compare(PqHyglJbqkUnit o1, PqHyglJbqkUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1) {
                if (lx == "销售\n占比"){
                    // Shares are truncated to two decimals: 0.254 and 0.259 both give 25 and tie.
                    return (int) (o1.Getxszb() * 100) -(int) (o2.Getxszb() * 100) ;
                }
                else if (lx == "来客\n占比"){
                    return (int) (o1.Getlkzb() * 100) -(int) (o2.Getlkzb() * 100) ;
                }
                else {
                    return (int) (o1.Getxhyzhl() * 100) - (int) (o2.Getxhyzhl() * 100);
                }
            }else {
                if(lx=="销售\n占比")
                    return -((int) (o1.Getxszb()*100)  - (int) (o2.Getxszb()*100));
                else  if(lx=="来客\n占比")
                    return -((int) (o1.Getlkzb()*100)  - (int)(o2.Getlkzb()*100));
                else
                    return -((int) (o1.Getxhyzhl()*100)  - (int)(o2.Getxhyzhl()*100));
            }
        }
    }
    /**
     * Compares PqHyglJbqkUnit rows exactly as PqHyglJbqk_LxSorts does.
     */
    public class PqHyglZhlhz_LxSorts implements Comparator<PqHyglJbqkUnit> {
        @Override
        public int compare(PqHyglJbqkUnit o1, PqHyglJbqkUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
            else
                return -sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
        }
    }
    /**
     * Orders PqHyglJbqkUnit rows by an int count for its one label and by a truncated rate for
     * every other label.
     */
    public class PqHyglZhlhz_zskuSorts implements Comparator<PqHyglJbqkUnit> {
        @Override
        public int compare(PqHyglJbqkUnit o1, PqHyglJbqkUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1) {
                if (lx == "发展人数"){
                    return o1.Getfzrs() * 100 - o2.Getfzrs() * 100;
                }
                else {
                    return (int) (o1.Getxhyzhl() * 100) - (int) (o2.Getxhyzhl() * 100);
                }
            }else {
                if(lx=="发展人数")
                    return -(o1.Getfzrs()*100 - o2.Getfzrs()*100);
                else
                    return -((int) (o1.Getxhyzhl()*100)  - (int)(o2.Getxhyzhl()*100));
            }
        }
    }
    /**
     * Orders spgldxglUnit rows by one of three int columns, with the last used for unmatched
     * labels.
     */
    public class spgldxgl_zskuSorts implements Comparator<spgldxglUnit> {
        @Override
        public int compare(spgldxglUnit o1, spgldxglUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="不动销天数") {
                    return o1.Getzhxsrq() * 100 - o2.Getzhxsrq() * 100;
                }else if(lx=="库存数量") {
                    return o1.Getkcsl() * 100 - o2.Getkcsl() *  100;
                }
                else
                    return o1.Getlsje() * 100 - o2.Getlsje() *  100;
            }else {
                if(lx=="不动销天数") {
                    return -(o1.Getzhxsrq() * 100 - o2.Getzhxsrq() * 100);
                }else if(lx=="库存数量") {
                    return -(o1.Getkcsl() * 100 - o2.Getkcsl() *  100);
                }
                else
                    return -(o1.Getlsje() * 100 - o2.Getlsje() *  100);
            }

        }
    }
    /**
     * Orders spgldxglUnit rows by the Getspbh text after getAllFirstLetter.
     */
    public class spgldxgl_LxSorts implements Comparator<spgldxglUnit> {
        @Override
        public int compare(spgldxglUnit o1, spgldxglUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Getspbh()).compareTo(sm.getAllFirstLetter(o2.Getspbh()));
            else
                return -sm.getAllFirstLetter(o1.Getspbh()).compareTo(sm.getAllFirstLetter(o2.Getspbh()));
        }
    }
    /**
     * Orders spglkcglUnit rows by four columns: two int counts multiplied directly and two
     * fractional values truncated to two decimals; the stock count is the default.
     */
    public class spglkcgl_zskuSorts implements Comparator<spglkcglUnit> {
        @Override
        public int compare(spglkcglUnit o1, spglkcglUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="累计断货") {
                    return o1.Getdhts() * 100 - o2.Getdhts() * 100;
                }else if(lx=="日均销量") {
                    return (int)(o1.Getrxl() * 100) - (int)(o2.Getrxl() *  100);
                }
                else if(lx=="断货损失") {
                    return (int)(o1.Getdhss() * 100) - (int)(o2.Getdhss() *  100);
                }
                else
                    return o1.Getkcsl() * 100 - o2.Getkcsl() * 100;
            }else {
                if(lx=="累计断货") {
                    return -(o1.Getdhts() * 100 - o2.Getdhts() * 100);
                }else if(lx=="日均销量") {
                    return -((int)(o1.Getrxl() * 100) - (int)(o2.Getrxl() *  100));
                }
                else if(lx=="断货损失") {
                    return -((int)(o1.Getdhss() * 100) - (int)(o2.Getdhss() *  100));
                }
                else
                    return -(o1.Getkcsl() * 100 - o2.Getkcsl() * 100);
            }
        }
    }
    /**
     * Orders spglkcglUnit rows by the Gethxsp text after getAllFirstLetter.
     */
    public class spglkcgl_LxSorts implements Comparator<spglkcglUnit> {
        @Override
        public int compare(spglkcglUnit o1, spglkcglUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethxsp()).compareTo(sm.getAllFirstLetter(o2.Gethxsp()));
            else
                return -sm.getAllFirstLetter(o1.Gethxsp()).compareTo(sm.getAllFirstLetter(o2.Gethxsp()));
        }
    }
    /**
     * Orders PqMbglMxwcUnit rows by the Getzfl text after getAllFirstLetter.
     */
    public class PqMbglMxwc_LxSorts implements Comparator<PqMbglMxwcUnit> {
        @Override
        public int compare(PqMbglMxwcUnit o1, PqMbglMxwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Getzfl()).compareTo(sm.getAllFirstLetter(o2.Getzfl()));
            else
                return -sm.getAllFirstLetter(o1.Getzfl()).compareTo(sm.getAllFirstLetter(o2.Getzfl()));
        }
    }
    /**
     * Orders PqMbglMxwcUnit rows by one of five columns; the two rates come through doubleValue()
     * and are truncated, and Getzd is used for any unmatched label, including null.
     */
    public class PqMbglMxwc_zskuSorts implements Comparator<PqMbglMxwcUnit> {
        @Override
        public int compare(PqMbglMxwcUnit o1, PqMbglMxwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="目标") {
                    return o1.Getmbs()*100 - o2.Getmbs()*100;
                }else if(lx=="累计销量") {
                    return o1.Getwcs()*100 - o2.Getwcs()*100;
                }
                else if(lx=="完成率") {
                    return (int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100);
                }
                else if(lx=="动态\n完成率") {
                    return (int)(o1.Getdtwcl().doubleValue()*100) - (int)(o2.Getdtwcl().doubleValue()*100);
                }
                else
                    return o1.Getzd()*100 - o2.Getzd()*100;
            }else {
                if(lx=="目标") {
                    return -(o1.Getmbs()*100 - o2.Getmbs()*100);
                }else if(lx=="累计销量") {
                    return -(o1.Getwcs()*100 - o2.Getwcs()*100);
                }
                else if(lx=="完成率") {
                    return -((int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100));
                }
                else if(lx=="动态\n完成率") {
                    return -((int)(o1.Getdtwcl().doubleValue()*100) - (int)(o2.Getdtwcl().doubleValue()*100));
                }
                else
                    return -(o1.Getzd()*100 - o2.Getzd()*100);
            }

        }
    }
    /**
     * Orders PqMbglJeMdwcUnit rows by two int amounts or, for any other label, a rate truncated to
     * two decimals.
     */
    public class PqMbglJeMdwc_zskuSorts implements Comparator<PqMbglJeMdwcUnit> {
        @Override
        public int compare(PqMbglJeMdwcUnit o1, PqMbglJeMdwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="任务金额") {
                    return o1.Getrwje()*100 - o2.Getrwje()*100;
                }else if(lx=="完成金额") {
                    return o1.Getwcje()*100 - o2.Getwcje()*100;
                }
                else
                    return (int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100);
            }else {
                if(lx=="任务金额") {
                    return -(o1.Getrwje()*100 - o2.Getrwje()*100);
                }else if(lx=="完成金额") {
                    return -(o1.Getwcje()*100 - o2.Getwcje()*100);
                }
                else
                    return -((int)(o1.Getwcl().doubleValue()*100) - (int)(o2.Getwcl().doubleValue()*100));
            }

        }
    }
    /**
     * Orders PqMbglJeMxwcUnit rows by quantity for its one label and by amount for every other
     * label.
     */
    public class PqMbglJeMxwc_zskuSorts implements Comparator<PqMbglJeMxwcUnit> {
        @Override
        public int compare(PqMbglJeMxwcUnit o1, PqMbglJeMxwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="数量") {
                    return o1.Getsl()*100 - o2.Getsl()*100;
                }else {
                    return o1.Getje()*100 - o2.Getje()*100;
                }

            }else {
                if(lx=="数量") {
                    return -(o1.Getsl()*100 - o2.Getsl()*100);
                }else {
                    return -(o1.Getje()*100 - o2.Getje()*100);
                }

            }
        }
    }
    /**
     * Orders PqMbglJeMxwcUnit rows by the Getspbh text after getAllFirstLetter.
     */
    public class PqMbglJeMxwc_LxSorts implements Comparator<PqMbglJeMxwcUnit> {
        @Override
        public int compare(PqMbglJeMxwcUnit o1, PqMbglJeMxwcUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Getspbh()).compareTo(sm.getAllFirstLetter(o2.Getspbh()));
            else
                return -sm.getAllFirstLetter(o1.Getspbh()).compareTo(sm.getAllFirstLetter(o2.Getspbh()));
        }
    }
    /**
     * Orders PqSpglMddhphUnit rows by their Gethwlx text in the chosen direction.
     */
    public class PqSpglMddhph_LxSorts implements Comparator<PqSpglMddhphUnit> {
        @Override
        public int compare(PqSpglMddhphUnit o1, PqSpglMddhphUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
                return sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
            else
                return -sm.getAllFirstLetter(o1.Gethwlx()).compareTo(sm.getAllFirstLetter(o2.Gethwlx()));
        }
    }
    /**
     * Orders PqSpglMddhphUnit rows by one of three int columns; both labels carry embedded
     * newlines, and any other label sorts by Getdhss.
     */
    public class PqSpglMddhph_zskuSorts implements Comparator<PqSpglMddhphUnit> {
        @Override
        public int compare(PqSpglMddhphUnit o1, PqSpglMddhphUnit o2) {
            CharacterParser sm = new CharacterParser();
            if(bt_px==1)
            {
                if(lx=="周转\n天数") {
                    return o1.Getzzts()*100 - o2.Getzzts()*100;
                }else if(lx=="断货\nSKU") {
                    return o1.Getdhsku()*100 - o2.Getdhsku()*100;
                }
                else
                    return o1.Getdhss()*100 - o2.Getdhss()*100;
            }else {
                if(lx=="周转\n天数") {
                    return -(o1.Getzzts()*100 - o2.Getzzts()*100);
                }else if(lx=="断货\nSKU") {
                    return -(o1.Getdhsku()*100 - o2.Getdhsku()*100);
                }
                else
                    return -(o1.Getdhss()*100 - o2.Getdhss()*100);
            }

        }
    }
}
