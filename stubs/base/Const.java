/*
 * Stand-in for the mediation SDK's constants (the SDK is not served): the keys of an adapter's log.
 */
package base;

public class Const {
    public static class LogKey {
        public static final String SHOW = "show";
        public static final String CLOSE = "close";
        public static final String CLICK = "click";
        public static final String SUCCESS = "success";
        public static final String FAIL = "fail";
    }
}
