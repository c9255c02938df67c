/*
 * Binds views from a root view into the fields of an instance and wires their events by method
 * name. The constructor does the whole job at once: for each field that is declared on the
 * instance's class, still null and marked ViewInject, it finds the view for the first id, assigns
 * it, then adds click, click-with-view and long-click listeners and a background. The listeners
 * look up the named method on the instance by reflection at each event and invoke it. An exception
 * on one field is printed and the scan moves on to the next field.
 */
package com.zennolio.library.annotation;

import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 功能：设置Inject View
 */
public class LayoutInject {

    /**
     * The object whose fields are filled and whose methods the listeners call.
     */
    private Object Instance;
    /**
     * The view searched with findViewById.
     */
    private View mRoot;


    /**
     * Injection runs here, so the root must already hold its child views.
     */
    public LayoutInject(Object Instance, View view) {

        this.mRoot = view;
        this.Instance = Instance;
        InjectView();
    }


    /**
     * 注册ID
     */
    final void InjectView() {

        Field[] fields = Instance.getClass().getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    // Fields that already hold a value are skipped, so a second LayoutInject
                    // leaves them unchanged.
                    if (field.get(Instance) == null) {
                        ViewInject annotation = field.getAnnotation(ViewInject.class);
                        if (annotation != null) {
                            // Only the first id is used. An empty array throws, the exception is
                            // printed below, and the field stays null.
                            int[] viewID = annotation.id();
                            // When no view has that id the field gets null, and each set method
                            // below then does nothing because the instanceof check fails.
                            field.set(Instance, mRoot.findViewById(viewID[0]));
                            setClickListener(field, annotation.Click());
                            // Click and ClickParams both set the OnClickListener, so when both are
                            // given the ClickParams listener, set second, replaces the Click one.
                            setClickParamsListener(field, annotation.ClickParams());
                            setLongClickListener(field, annotation.LongClick());
                            setBackground(field, annotation.BackgroundID());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // ------------------set方法------------------

    private final void setBackground(Field field, int BgID) {
        // -1 is the annotation default and means no background.
        if (BgID != -1) {
            try {
                Object v = field.get(Instance);
                if (v instanceof View) {
                    ((View) v).setBackgroundResource(BgID);
                }
            } catch (Exception e2) {

            }
        }
    }

    private final void setClickListener(Field field, String methodName)
            throws Exception {
        // The empty default means no handler.
        if (!TextUtils.isEmpty(methodName)) {
            Object v = field.get(Instance);
            if (v instanceof View)
                ((View) v).setOnClickListener(new ViewClickEvent(methodName));
        }
    }

    private final void setClickParamsListener(Field field, String methodName)
            throws Exception {
        if (!TextUtils.isEmpty(methodName)) {
            Object v = field.get(Instance);
            if (v instanceof View) {
                ((View) v).setOnClickListener(new ViewClickParamsEvent(
                        methodName));
            }
        }
    }

    private final void setLongClickListener(Field field, String methodName)
            throws Exception {
        if (!TextUtils.isEmpty(methodName)) {
            Object v = field.get(Instance);
            if (v instanceof View) {
                ((View) v)
                        .setOnLongClickListener(new ViewLongClickEvent(
                                methodName));
            }
        }
    }


    // ---------------------override onClick---------------------


    private class ViewLongClickEvent implements View.OnLongClickListener {

        String longClickMethod;

        ViewLongClickEvent(String method) {
            longClickMethod = method;
        }

        @Override
        public boolean onLongClick(View v) {
            try {
                // Looks up a method with no parameters, declared on the instance's own class only,
                // at each long press. A missing method is printed and nothing runs.
                Method method = Instance.getClass().getDeclaredMethod(longClickMethod);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(Instance);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns true even when the call failed, so the long press is always consumed.
            return true;
        }
    }

    private class ViewClickEvent implements View.OnClickListener {

        String clickMethod;

        ViewClickEvent(String method) {
            clickMethod = method;
        }

        @Override
        public void onClick(View v) {
            try {
                // Same lookup as the long-click case: a method with no parameters, found afresh at
                // each click.
                Method method = Instance.getClass().getDeclaredMethod(clickMethod);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(Instance);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Calls a method that takes one View and passes it the clicked view.
     */
    private class ViewClickParamsEvent extends ViewClickEvent {


        ViewClickParamsEvent(String method) {
            super(method);
        }

        @Override
        public void onClick(View v) {
            try {
                Method method = Instance.getClass().getDeclaredMethod(clickMethod, View.class);
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(Instance, v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
