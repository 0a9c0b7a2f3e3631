/*
 * Public-field holder for one test result; nothing validates or copies values.
 */
package in.zalvelin.instacashdiagnosisandroid.Model;

public class TestResults {

    public String testName;
    public String testParent;
    public int resultCode;
    public String jsonName;
    public String appCode;
}
