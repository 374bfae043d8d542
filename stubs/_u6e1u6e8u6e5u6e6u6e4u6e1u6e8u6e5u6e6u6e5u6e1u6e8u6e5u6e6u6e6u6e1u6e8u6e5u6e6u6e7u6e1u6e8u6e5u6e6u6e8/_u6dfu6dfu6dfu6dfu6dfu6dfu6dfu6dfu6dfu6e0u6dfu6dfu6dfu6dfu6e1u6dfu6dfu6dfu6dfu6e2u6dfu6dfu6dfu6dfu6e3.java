package _u6e1u6e8u6e5u6e6u6e4u6e1u6e8u6e5u6e6u6e5u6e1u6e8u6e5u6e6u6e6u6e1u6e8u6e5u6e6u6e7u6e1u6e8u6e5u6e6u6e8;

/**
 * Stand-in for the app protector's start hook, which UnityApplication's static block calls. The
 * protector itself is not part of this project: here the hook does nothing.
 */
public class _u6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6dfu6e0u6dfu6dfu6dfu6dfu6e1u6dfu6dfu6dfu6dfu6e2u6dfu6dfu6dfu6dfu6e3 {
    public static void a() {
    }
}
