/*
 * Static helpers with no shared state, in four groups. Conversion helpers turn plain Java values
 * and ScriptEntity records into measurement script values, and move values in and out of a Bundle.
 * reduceArray and filterArray walk an ArrayValue and call a script FunctionValue for each element.
 * The text-field validators read the field through getLayoutText, which clears the layout's error,
 * and then set a string-resource error when the check fails. The rest covers byte escaping, string
 * interleaving, integer type-code checks, Binder identity retry, animator timing and LiveData
 * defaults.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.solvevio.leedo.R;
import com.google.android.material.textfield.TextInputLayout;

import measurement.ScriptEntity;
import com.google.protobuf.ByteString;
import measurement.RefusableCall;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class AppUtils {


    /**
     * Escapes a byte string the way a C string literal would be written,
     * using octal escapes for non-printable bytes.
     */
    public static String escapeBytes(ByteString byteString) {
        // The size is only a capacity hint; escapes make the result longer than the input.
        StringBuilder sb = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
            // Double quote, apostrophe and backslash (the 92 branch at the final else) each get a
            // backslash prefix, and the control bytes 7 to 13 get their letter escapes.
            if (byteAt == 34) {
                sb.append("\\\"");
            } else if (byteAt == 39) {
                sb.append("\\'");
            } else if (byteAt != 92) {
                switch (byteAt) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Bytes are signed, so values 128 to 255 arrive negative, fail this range
                        // test and fall through to the octal branch.
                        if (byteAt >= 32 && byteAt <= 126) {
                            sb.append((char) byteAt);
                            break;
                        } else {
                            // Three octal digits come from bits 7-6, 5-3 and 2-0, with 48 added to
                            // each to make a digit character; byte -1 (0xFF) gives "\377" and byte
                            // 0 gives "\000". The & 3 mask drops the sign bits that >>> leaves
                            // after widening to int.
                            sb.append('\\');
                            sb.append((char) (((byteAt >>> 6) & 3) + 48));
                            sb.append((char) (((byteAt >>> 3) & 7) + 48));
                            sb.append((char) ((byteAt & 7) + 48));
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    /**
     * Alternates the characters of both strings; the first may be at most one character longer.
     */
    public static String interleave(String first, String second) {
        // For "abc" and "de" the difference is 1 and the result is "adbec"; equal lengths
        // alternate fully, and any other difference, including a longer second string, throws.
        int lengthDifference = first.length() - second.length();
        if (lengthDifference >= 0 && lengthDifference <= 1) {
            StringBuilder sb = new StringBuilder(first.length() + second.length());
            for (int i = 0; i < first.length(); i++) {
                sb.append(first.charAt(i));
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    /**
     * Turns null, String, Double, Long, Integer and Boolean into scalar script values, widening
     * whole numbers to double, and recurses through Map and List; any other type throws
     * IllegalArgumentException.
     */
    public static measurement.ScriptValue objectToValue(Object obj) {
        if (obj == null) {
            return measurement.ScriptValue.NULL;
        }
        if (obj instanceof String) {
            return new measurement.StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new measurement.NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            return new measurement.NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new measurement.NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new measurement.BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            measurement.ObjectValue objectValue = new measurement.ObjectValue();
            Map map = (Map) obj;
            // Each value is converted before its key is checked, so a null key still has its value
            // converted, which may throw, but the entry is then dropped; other non-String keys use
            // toString, so Integer key 1 becomes "1".
            for (Object key : map.keySet()) {
                measurement.ScriptValue value = objectToValue(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    objectValue.set((String) key, value);
                }
            }
            return objectValue;
        } else if (obj instanceof List) {
            measurement.ArrayValue array = new measurement.ArrayValue();
            for (Object element : (List) obj) {
                measurement.ScriptValue value = objectToValue(element);
                // Setting at the current size appends, so list order becomes array indices 0, 1, 2
                // and so on.
                array.set(array.size(), value);
            }
            return array;
        } else {
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    /**
     * Only Double and Long keep their type under the key "value"; every other object, Integer and
     * Boolean included, is stored as its toString text, and a null obj throws NullPointerException
     * at toString.
     */
    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", (Double) obj);
        } else if (obj instanceof Long) {
            bundle.putLong("value", (Long) obj);
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    public static measurement.ScriptValue convertEntityToValue(ScriptEntity entity) {
        // A null entity gives ScriptValue.UNDEFINED, not the ScriptValue.NULL used for null in objectToValue.
        if (entity == null) {
            return measurement.ScriptValue.UNDEFINED;
        }
        // getType() is treated as one-based. After subtracting one, only 1 to 4 are handled and any
        // other value throws.
        int typeIndex = entity.getType() - 1;
        // For example, getType() 2 gives typeIndex 1, a string; a missing string gives
        // EMPTY_STRING rather than UNDEFINED.
        if (typeIndex == 1) {
            if (entity.hasString()) {
                return new measurement.StringValue(entity.getString());
            }
            return measurement.ScriptValue.EMPTY_STRING;
        } else if (typeIndex == 2) {
            if (entity.hasNumber()) {
                return new measurement.NumberValue(entity.getNumber());
            }
            // A missing number or boolean still produces a wrapper, built from a null Double or
            // Boolean.
            return new measurement.NumberValue((Double) null);
        } else if (typeIndex == 3) {
            if (entity.hasBoolean()) {
                return new measurement.BooleanValue(entity.getBoolean());
            }
            return new measurement.BooleanValue((Boolean) null);
        } else if (typeIndex == 4) {
            // Children convert recursively and in order, so a null child becomes UNDEFINED in the
            // statement's value list.
            List<ScriptEntity> children = entity.getChildren();
            ArrayList<measurement.ScriptValue> values = new ArrayList<>();
            for (ScriptEntity child : children) {
                values.add(convertEntityToValue(child));
            }
            return new measurement.Statement(entity.getName(), values);
        } else {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    /**
     * A missing key and a stored null both yield defaultValue. isAssignableFrom accepts
     * subclasses, so cls Number with a stored Long returns the Long, while a stored String for cls
     * Long throws IllegalStateException naming the key and both classes.
     */
    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> cls, T defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (cls.isAssignableFrom(value.getClass())) {
            return (T) value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, cls.getCanonicalName(), value.getClass().getCanonicalName()}));
    }

    /**
     * Runs the call and, if it is refused for security reasons, retries it with the caller's identity cleared.
     */
    public static <V> V callWithClearedIdentity(RefusableCall<V> callable) {
        // The first attempt runs with the current identity; anything it did before throwing is not
        // undone by the retry.
        try {
            return callable.call();
        } catch (SecurityException unused) {
            // Identity is restored in finally, so it is put back even when the retry throws, and a
            // second SecurityException propagates to the caller.
            long identity = Binder.clearCallingIdentity();
            try {
                return callable.call();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }


    public static measurement.ScriptValue reduceArray(measurement.ArrayValue array, measurement.ScriptExecution execution, List<measurement.ScriptValue> list, boolean leftToRight) {
        measurement.ScriptValue accumulator;
        // One or two script arguments are allowed: the callback expression and an optional initial
        // value, each evaluated through execution.
        measurement.ArgumentCounts.requireAtLeast("reduce", 1, list);
        measurement.ArgumentCounts.requireAtMost("reduce", 2, list);
        measurement.ScriptValue callbackValue = execution.evaluate(list.get(0));
        if (callbackValue instanceof measurement.FunctionValue) {
            // Two arguments mean an initial value was given. A ControlValue initial value is rejected.
            if (list.size() == 2) {
                measurement.ScriptValue initialValue = execution.evaluate(list.get(1));
                if (initialValue instanceof measurement.ControlValue) {
                    throw new IllegalArgumentException("Failed to parse initial value");
                }
                accumulator = initialValue;
            } else if (array.size() != 0) {
                accumulator = null;
            } else {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            measurement.FunctionValue callback = (measurement.FunctionValue) callbackValue;
            int size = array.size();
            // For size 3, left-to-right runs i from 0 to 2 with step 1, and right-to-left runs
            // from 2 down to 0 with step -1.
            int i = leftToRight ? 0 : size - 1;
            int end = leftToRight ? size - 1 : 0;
            int step = leftToRight ? 1 : -1;
            // Without an initial value the first visited element seeds the accumulator.
            if (accumulator == null) {
                // The seed is taken without checking has(i), while later elements with has false are
                // skipped.
                accumulator = array.get(i);
                i += step;
            }
            // (end - i) * step stays non-negative until i passes end in the walking direction;
            // right-to-left with end 0, i = 1 gives (0 - 1) * -1 = 1 and continues, while i = -1
            // gives -1 and stops.
            while ((end - i) * step >= 0) {
                if (array.has(i)) {
                    // The callback receives the accumulator, the element, the index as a
                    // NumberValue, and the array itself.
                    measurement.ScriptValue result = callback.call(execution, Arrays.asList(new measurement.ScriptValue[]{accumulator, array.get(i), new measurement.NumberValue((double) i), array}));
                    accumulator = result;
                    // A ControlValue from the callback aborts the whole reduce with
                    // IllegalStateException instead of being returned.
                    if (result instanceof measurement.ControlValue) {
                        throw new IllegalStateException("Reduce operation failed");
                    }
                }
                i += step;
            }
            return accumulator;
        }
        throw new IllegalArgumentException("Callback should be a method");
    }

    public static LiveData liveDataWithTimeout(CoroutineContext context, long timeoutInMs, Function2 block, int defaultsMask) {
        // Bit 1 of defaultsMask selects the empty context and bit 2 selects the 5000 ms timeout, replacing
        // the passed arguments.
        if ((defaultsMask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultsMask & 2) != 0) {
            timeoutInMs = 5000;
        }
        return androidx.lifecycle.CoroutineLiveDataKt.liveData(context, timeoutInMs, block);


    }


    /**
     * Adds a no-op animator lasting as long as the longest one so the set ends after all of them.
     */
    public static void playTogetherWithFinalDelay(AnimatorSet animatorSet, List<Animator> list) {
        // With one animator of delay 100 and duration 300 and another of delay 0 and duration 200,
        // longest is 400, so the filler lasts 400 ms.
        long longest = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            longest = Math.max(longest, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator filler = ValueAnimator.ofInt(new int[]{0, 0});
        filler.setDuration(longest);
        // The filler is inserted into the caller's list at index 0, so the list must support add,
        // and the caller sees it one element longer afterwards.
        list.add(0, filler);
        animatorSet.playTogether(list);
    }


    /**
     * Clears any error on the layout as a side effect, so each validator starts clean before
     * setting its own; without an EditText, String.valueOf receives null and returns the text
     * "null".
     */
    public static final String getLayoutText(TextInputLayout layout) {
        layout.setError("");
        EditText editText = layout.getEditText();
        return String.valueOf(editText == null ? null : editText.getText());    }


    public static final boolean validateConfirmPassword(TextInputLayout layout, String password, Context context) {
        // Objects.equals tolerates a null password, which never matches because getLayoutText
        // never returns null.
        if (!Objects.equals(password, AppUtils.getLayoutText(layout))) {
            layout.setError(context.getString(R.string.confirm_pass_validation));
            return false;
        }
        return true;
    }

    public static final boolean validateName(TextInputLayout layout, Context context) {

        // Lengths 3 to 15 inclusive pass. Each getLayoutText call clears the error again, so
        // setError has to come after the reads.
        if ((AppUtils.getLayoutText(layout)).length() > 15 || (AppUtils.getLayoutText(layout)).length() < 3) {
            layout.setError(context.getString(R.string.name_length_valdation));

            return false;
        }

        String text = AppUtils.getLayoutText(layout);
        Pattern pattern = Pattern.compile("^[a-zA-Z\\u0621-\\u064A ]*$");

        if (!pattern.matcher(text).matches()) {
            layout.setError(context.getString(R.string.characters_only));
            return false;
        }

        return true;

    }

    public static final boolean validateEmail(TextInputLayout layout, Context context) {
        boolean matches = Pattern.compile("^[\\w!#$%&\\'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&\\'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$").matcher(AppUtils.getLayoutText(layout)).matches();
        if (!matches) {
            layout.setError(context.getString(R.string.email_field_validation));
        }
        return matches;
    }


    public static final boolean validatePassword(TextInputLayout layout, Context context) {
        // Lengths 8 to 20 inclusive pass, and this check runs before the pattern, so the pattern's
        // minimum of 7 never decides the outcome.
        if ((AppUtils.getLayoutText(layout)).length() < 8 || (AppUtils.getLayoutText(layout)).length() > 20) {
            layout.setError(context.getString(R.string.password_leanth));
            return false;
        }
        // Every character must be a letter, a digit or one of !@#$%&*, with at least one letter or
        // digit; "abc!1234" passes, while "abc 1234" fails on the space.
        boolean matches = Pattern.compile("^(?=.*[a-zA-Z\\d].*)[a-zA-Z\\d!@#$%&*]{7,}$").matcher(AppUtils.getLayoutText(layout)).matches();
        if (!matches) {
            layout.setError(context.getString(R.string.invalid_password));
        }

        return matches;
    }

    public static final boolean validatePhone(TextInputLayout layout, Context context) {
        // Only lengths 8 to 15 inclusive reach the PHONE pattern check; shorter or longer text
        // gets the length error instead.
        if ((AppUtils.getLayoutText(layout)).length() <= 15 && (AppUtils.getLayoutText(layout)).length() >= 8) {
            if (Patterns.PHONE.matcher(AppUtils.getLayoutText(layout)).matches()) {
                return true;
            }
            layout.setError(context.getString(R.string.phone_must_be_numbers_msg));
            return false;
        }
        layout.setError(context.getString(R.string.phone_length_msg));
        return false;
    }

    public static boolean isPrimitiveType(int type) {
        return type == 5 || type == 6 || type == 4;
    }

    public static boolean isPrimaryType(int type) {
        return type == 2 || type == 7 || type == 3;
    }


    /**
     * Returns true when type 5 meets anything but 5, type 6 meets anything but 5 or 6, type 4
     * meets anything but 4, type 3 meets 1, 2, 7 or 8, or type 2 meets 1 or 8. So (6, 5) is false
     * but (5, 6) is true, and argument order matters.
     */
    public static boolean isConflictingType(int type, int other) {
        if (type == 5) {
            if (other != 5) {
                return true;
            }
        } else if (type == 6) {
            if (other != 6 && other != 5) {
                return true;
            }
        } else if (type == 4 && other != 4) {
            return true;
        }
        if (type == 3 && (other == 2 || other == 7 || other == 1 || other == 8)) {
            return true;
        }
        // Reached only when no earlier case returned; it yields true just for type 2 paired with 1
        // or 8.
        if (type != 2 || (other != 1 && other != 8)) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the elements whose callback result equals {@code keepValue} (or all, when it is null)
     * and stops at the first result equal to {@code stopValue}.
     */
    public static measurement.ArrayValue filterArray(measurement.ArrayValue array, measurement.ScriptExecution execution, measurement.FunctionValue callback, Boolean stopValue, Boolean keepValue) {
        // Kept entries keep their original indices in the result, so skipped elements leave gaps
        // rather than shifting later entries down.
        measurement.ArrayValue filtered = new measurement.ArrayValue();
        Iterator<Integer> it = array.indices();
        while (it.hasNext()) {
            int index = it.next().intValue();
            // Indices where has is false are skipped without calling the callback.
            if (array.has(index)) {
                measurement.ScriptValue result = callback.call(execution, Arrays.asList(new measurement.ScriptValue[]{array.get(index), new measurement.NumberValue((double) index), array}));
                // A null stopValue never equals a Boolean, so in that case iteration runs to the
                // end.
                if (result.toBoolean().equals(stopValue)) {
                    break;
                }
                if (keepValue == null || result.toBoolean().equals(keepValue)) {
                    // The callback's result, not the original element, is stored; with keepValue
                    // TRUE, a callback returning true at index 2 stores that true at index 2.
                    filtered.set(index, result);
                }
            }
        }
        return filtered;
    }

}
