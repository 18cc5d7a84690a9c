package sutil;

/**
 * 업무 처리 중 발생한 오류. UtilCommon.handleError가 원래 예외의 Stack Trace를 메시지로 담아 만든다.
 */
public class ProcessingException extends Exception {

    private static final long serialVersionUID = 1L;

    public ProcessingException(String message) {
        super(message);
    }
}
