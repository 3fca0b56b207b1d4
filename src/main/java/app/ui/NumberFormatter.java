/*
 * Turns a long into a string with a comma before each group of three digits, counted from the
 * right, such as 1234567 to "1,234,567".
 */
package app.ui;

public class NumberFormatter {
  
  public static String formatWithCommas(long number) {
    // Zero returns "0"; a negative number keeps its sign below.
    if (number == 0)
      return "0";

    String amount = "", number_ = number + "";
    int start = number_.length() - 3;
    
    for (; start > 0; start -= 3) {
      amount = "," + number_.substring(start, start + 3) + amount;
    }
    
    amount = number_.substring(0, start + 3) + amount;
    
    boolean hadNegativeSign = number < 0;
    // A minus sign can end up alone in its own group, as -123 builds "-,123", so the comma after
    // the sign is dropped to give "-123".
    hadNegativeSign = hadNegativeSign && amount.substring(0, 2).equals("-,");
    
    if (hadNegativeSign)
      amount = "-" + amount.substring(2);
    
    return amount;
  }
  
}
