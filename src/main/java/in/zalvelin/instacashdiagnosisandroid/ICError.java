package in.zalvelin.instacashdiagnosisandroid;

/**
 * Why a diagnosis run stopped, handed to InstaCashResultsCallback.onDiagnosisInterrupt.
 */
public class ICError {
    private String errorType;
    private String errorMessage;

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
