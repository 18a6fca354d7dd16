import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the real windows from tests: finds components by text, clicks them on the EDT. */
final class Ui {

    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            // Exceptions thrown by r arrive wrapped in InvocationTargetException and end up as the
            // cause here.
            throw new RuntimeException(e);
        }
    }

    /** Runs r later on the EDT, for clicks that open a modal dialog. */
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** What s gives on the EDT, in the same turn, so no focus or paint event comes between. */
    @SuppressWarnings("unchecked")
    static <T> T get(java.util.function.Supplier<T> s) {
        // A lambda can only capture effectively final locals, so the result goes through a
        // one-element array.
        Object[] r = new Object[1];
        edt(() -> r[0] = s.get());
        return (T) r[0];
    }

    /** Types text into tf and returns the colour its check gives, in one EDT turn. */
    static java.awt.Color colour(JTextComponent tf, String text) {
        return get(() -> {
            tf.setText(text);
            return tf.getBackground();
        });
    }

    /** Waits until the event queue is idle. */
    static void idle() {
        // Returns only once every event queued before this empty task has run.
        edt(() -> { });
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // A Class owner reads a static field, so null is passed as the instance;
            // getDeclaredField sees only fields declared on that exact class.
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The showing window whose title contains title, waiting up to five seconds. */
    static Window window(String title) {
        // 100 tries at 50 ms each gives the five-second limit.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // Only JFrame and JDialog titles count; other windows are never matched.
                String t = w instanceof JFrame ? ((JFrame) w).getTitle()
                        : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
                if (w.isShowing() && t != null && t.contains(title)) {
                    return w;
                }
            }
            sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * Checks once without waiting, so it can confirm a window has closed.
     */
    static boolean showing(String title) {
        for (Window w : Window.getWindows()) {
            String t = w instanceof JFrame ? ((JFrame) w).getTitle()
                    : w instanceof JDialog ? ((JDialog) w).getTitle() : null;
            if (w.isShowing() && t != null && t.contains(title)) {
                return true;
            }
        }
        return false;
    }

    /** The button in root whose trimmed text equals text. */
    static AbstractButton button(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, text);
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        return b;
    }

    static void click(Container root, String text) {
        AbstractButton b = button(root, text);
        // Blocks until the listeners return, so a click that opens a modal dialog must go through
        // later.
        edt(b::doClick);
    }

    static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            // A null text matches any component of the type; the first depth-first match wins.
            if (type.isInstance(c) && (text == null || text.equals(text(c)))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, type, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String text(Component c) {
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getText().trim();
        }
        if (c instanceof JTextComponent) {
            return ((JTextComponent) c).getText().trim();
        }
        if (c instanceof javax.swing.JLabel) {
            return ((javax.swing.JLabel) c).getText().trim();
        }
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag the sleep cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
