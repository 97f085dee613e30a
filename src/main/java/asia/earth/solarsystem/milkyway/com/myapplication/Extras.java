/*
 * Turns a spinner index into a duration parsed from text, or into a currency symbol. Unmatched
 * indexes leave the number unchanged or the symbol empty.
 */
package asia.earth.solarsystem.milkyway.com.myapplication;

class Extras{
    int SpinnerDuration(int i, String s){
        /*  0 = year;  1 = month; */
        int j = Integer.valueOf(s);
        switch (i){
            case 0 : j *= 1; break;
            // Integer division truncates, so "30" gives 2.
            case 1 : j /= 12; break;
        } return j;
    }

    String SpinnerCurreny(int i){
        String s = "";
        switch (i){
            case 0 : s = "₹"; break;
            case 1 : s = "£"; break;
            case 2 : s = "$"; break;
        } return s;
    }

}
