/*
 * Data holder pairing oldCondition and newCondition under head; isMismatch is an int starting at
 * 0.
 */
package in.co.renrilix.instacash.Model;

public class Mismatch {
    public String head = "";
    public String oldCondition = "";
    public String newCondition = "";
    public int isMismatch;
}
