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
        StringBuilder sb = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            byte byteAt = byteString.byteAt(i);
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
                        // Printable ASCII is copied as is. Every other byte, including negative
                        // ones, takes the octal branch.
                        if (byteAt >= 32 && byteAt <= 126) {
                            sb.append((char) byteAt);
                            break;
                        } else {
                            sb.append('\\');
                            // Three octal digits, high to low. For example, byte 27 becomes \033,
                            // and byte -1 masks to \377.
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
    public static String interleave(String str, String str2) {
        // Only a length difference of 0 or 1 is accepted. For example, "abc" and "xy" give
        // "axbyc". Any other difference throws.
        int length = str.length() - str2.length();
        if (length >= 0 && length <= 1) {
            StringBuilder sb = new StringBuilder(str.length() + str2.length());
            for (int i = 0; i < str.length(); i++) {
                sb.append(str.charAt(i));
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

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
        // Long and Integer are both widened to double, so 5 and 5L convert the same way.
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
            // Null keys are skipped. Non-string keys are stored under their toString() text, and
            // values are converted recursively.
            for (Object obj2 : map.keySet()) {
                measurement.ScriptValue objectToValue = objectToValue(map.get(obj2));
                if (obj2 != null) {
                    if (!(obj2 instanceof String)) {
                        obj2 = obj2.toString();
                    }
                    objectValue.set((String) obj2, objectToValue);
                }
            }
            return objectValue;
        } else if (obj instanceof List) {
            measurement.ArrayValue array = new measurement.ArrayValue();
            for (Object objectToValue2 : (List) obj) {
                measurement.ScriptValue objectToValue3 = objectToValue(objectToValue2);
                array.set(array.size(), objectToValue3);
            }
            return array;
        } else {
            // Types other than null, String, Double, Long, Integer, Boolean, Map and List throw.
            throw new IllegalArgumentException("Invalid value type");
        }
    }

    public static void putBundleValue(Bundle bundle, Object obj) {
        if (obj instanceof Double) {
            bundle.putDouble("value", (Double) obj);
        } else if (obj instanceof Long) {
            bundle.putLong("value", (Long) obj);
        } else {
            // Anything not Double or Long, Integer included, is stored as its text, so 5 becomes
            // "5". obj must not be null.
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
        int i2 = entity.getType() - 1;
        if (i2 == 1) {
            if (entity.hasString()) {
                return new measurement.StringValue(entity.getString());
            }
            return measurement.ScriptValue.EMPTY_STRING;
        } else if (i2 == 2) {
            if (entity.hasNumber()) {
                return new measurement.NumberValue(entity.getNumber());
            }
            return new measurement.NumberValue((Double) null);
        } else if (i2 == 3) {
            if (entity.hasBoolean()) {
                return new measurement.BooleanValue(entity.getBoolean());
            }
            return new measurement.BooleanValue((Boolean) null);
        } else if (i2 == 4) {
            // Children are converted recursively and keep their order.
            List<ScriptEntity> children = entity.getChildren();
            ArrayList<measurement.ScriptValue> arrayList = new ArrayList<>();
            for (ScriptEntity k : children) {
                arrayList.add(convertEntityToValue(k));
            }
            return new measurement.Statement(entity.getName(), arrayList);
        } else {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    public static <T> T getBundleValue(Bundle bundle, String str, Class<T> cls, T defaultValue) {
        Object obj = bundle.get(str);
        // A missing key and a stored null both give defaultValue.
        if (obj == null) {
            return defaultValue;
        }
        // Subclasses of cls are accepted. A value of another type throws instead of falling back
        // to the default.
        if (cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{str, cls.getCanonicalName(), obj.getClass().getCanonicalName()}));
    }

    /**
     * Runs the call and, if it is refused for security reasons, retries it with the caller's identity cleared.
     */
    public static <V> V callWithClearedIdentity(RefusableCall<V> callable) {
        try {
            // The call may run twice, so it must tolerate being repeated. A second
            // SecurityException propagates.
            return callable.call();
        } catch (SecurityException unused) {
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return callable.call();
            } finally {
                // The identity is restored even when the retry throws.
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }


    public static measurement.ScriptValue reduceArray(measurement.ArrayValue array, measurement.ScriptExecution execution, List<measurement.ScriptValue> list, boolean leftToRight) {
        measurement.ScriptValue accumulator;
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
            // Works in both directions. For size 3 right to left, i runs 2, 1, 0 and stops when (0
            // - (-1)) * -1 is negative. An empty array with an initial value loops zero times.
            while ((end - i) * step >= 0) {
                if (array.has(i)) {
                    // The callback receives the accumulator, the element, the index as a double,
                    // and the array.
                    measurement.ScriptValue result = callback.call(execution, Arrays.asList(new measurement.ScriptValue[]{accumulator, array.get(i), new measurement.NumberValue((double) i), array}));
                    accumulator = result;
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

    public static LiveData liveDataWithTimeout(CoroutineContext coroutineContext, long j, Function2 function2, int i) {
        // Bit 1 of i selects the empty context and bit 2 selects the 5000 ms timeout, replacing
        // the passed arguments.
        if ((i & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((i & 2) != 0) {
            j = 5000;
        }
        return androidx.lifecycle.CoroutineLiveDataKt.liveData(coroutineContext, j, function2);


    }


    /**
     * Adds a no-op animator lasting as long as the longest one so the set ends after all of them.
     */
    public static void playTogetherWithFinalDelay(AnimatorSet animatorSet, List<Animator> list) {
        long j = 0;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            // For example, 100 ms delay plus 300 ms duration, alongside 0 plus 250, gives 400 ms.
            // An empty list gives 0.
            j = Math.max(j, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, 0});
        ofInt.setDuration(j);
        // This inserts into the caller's list, so the list must be mutable.
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }


    public static final String getLayoutText(TextInputLayout resetPasswordLayout) {
        // Reading the text always clears any error shown on the layout first.
        resetPasswordLayout.setError("");
        EditText editText = resetPasswordLayout.getEditText();
        // Without an EditText the result is the text "null", not null.
        return String.valueOf(editText == null ? null : editText.getText());    }


    public static final boolean validateConfirmPassword(TextInputLayout layout, String password, Context context) {
        // Objects.equals tolerates a null password, which then never matches the field text.
        if (!Objects.equals(password, AppUtils.getLayoutText(layout))) {
            layout.setError(context.getString(R.string.confirm_pass_validation));
            return false;
        }
        return true;
    }

    public static final boolean validateName(TextInputLayout layout, Context context) {

        // Length, 3 to 15 characters, is checked before content, so the length message wins when
        // both fail.
        if ((AppUtils.getLayoutText(layout)).length() > 15 || (AppUtils.getLayoutText(layout)).length() < 3) {
            layout.setError(context.getString(R.string.name_length_valdation));

            return false;
        }

        String text = AppUtils.getLayoutText(layout);
        // Only Latin letters, the Arabic letter range and spaces are allowed.
        Pattern pattern = Pattern.compile("^[a-zA-Z\\u0621-\\u064A ]*$");

        if (!pattern.matcher(text).matches()) {
            layout.setError(context.getString(R.string.characters_only));
            return false;
        }

        return true;

    }

    public static final boolean validateEmail(TextInputLayout layout, Context context) {
        // The final label must be 2 to 6 letters.
        boolean matches = Pattern.compile("^[\\w!#$%&\\'*+/=?`{|}~^-]+(?:\\.[\\w!#$%&\\'*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$").matcher(AppUtils.getLayoutText(layout)).matches();
        if (!matches) {
            layout.setError(context.getString(R.string.email_field_validation));
        }
        return matches;
    }


    public static final boolean validatePassword(TextInputLayout layout, Context context) {
        // The 8 to 20 length check runs first, so the regex's {7,} lower bound never decides
        // alone.
        if ((AppUtils.getLayoutText(layout)).length() < 8 || (AppUtils.getLayoutText(layout)).length() > 20) {
            layout.setError(context.getString(R.string.password_leanth));
            return false;
        }
        // At least one letter or digit is needed, and the only symbols allowed are !@#$%&*.
        boolean matches = Pattern.compile("^(?=.*[a-zA-Z\\d].*)[a-zA-Z\\d!@#$%&*]{7,}$").matcher(AppUtils.getLayoutText(layout)).matches();
        if (!matches) {
            layout.setError(context.getString(R.string.invalid_password));
        }

        return matches;
    }

    public static final boolean validatePhone(TextInputLayout view, Context context) {
        // Length, 8 to 15, is checked before the Patterns.PHONE format check.
        if ((AppUtils.getLayoutText(view)).length() <= 15 && (AppUtils.getLayoutText(view)).length() >= 8) {
            if (Patterns.PHONE.matcher(AppUtils.getLayoutText(view)).matches()) {
                return true;
            }
            view.setError(context.getString(R.string.phone_must_be_numbers_msg));
            return false;
        }
        view.setError(context.getString(R.string.phone_length_msg));
        return false;
    }

    public static boolean isPrimitiveType(int i) {
        return i == 5 || i == 6 || i == 4;
    }

    public static boolean isPrimaryType(int i) {
        return i == 2 || i == 7 || i == 3;
    }


    /**
     * 5 conflicts with anything but 5. 6 accepts 6 or 5. 4 accepts only 4. 3 conflicts with 2, 7,
     * 1 and 8. 2 conflicts with 1 and 8. Other first values never conflict.
     */
    public static boolean isConflictingType(int i, int i2) {
        if (i == 5) {
            if (i2 != 5) {
                return true;
            }
        } else if (i == 6) {
            if (i2 != 6 && i2 != 5) {
                return true;
            }
        } else if (i == 4 && i2 != 4) {
            return true;
        }
        if (i == 3 && (i2 == 2 || i2 == 7 || i2 == 1 || i2 == 8)) {
            return true;
        }
        if (i != 2 || (i2 != 1 && i2 != 8)) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the elements whose callback result equals {@code keepValue} (or all, when it is null)
     * and stops at the first result equal to {@code stopValue}.
     */
    public static measurement.ArrayValue filterArray(measurement.ArrayValue array, measurement.ScriptExecution execution, measurement.FunctionValue callback, Boolean stopValue, Boolean keepValue) {
        measurement.ArrayValue filtered = new measurement.ArrayValue();
        Iterator<Integer> it = array.indices();
        while (it.hasNext()) {
            int intValue = it.next().intValue();
            // Indices where has is false are skipped without calling the callback.
            if (array.has(intValue)) {
                measurement.ScriptValue result = callback.call(execution, Arrays.asList(new measurement.ScriptValue[]{array.get(intValue), new measurement.NumberValue((double) intValue), array}));
                if (result.toBoolean().equals(stopValue)) {
                    break;
                }
                if (keepValue == null || result.toBoolean().equals(keepValue)) {
                    // The callback result, not the element, is stored under the element's original
                    // index.
                    filtered.set(intValue, result);
                }
            }
        }
        return filtered;
    }

}
