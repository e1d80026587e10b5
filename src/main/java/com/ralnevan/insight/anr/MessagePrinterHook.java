/*
 * Lets several Printers share the main looper's single message-logging slot. install() sets a
 * PrinterDispatcher as the logger and keeps any printer already set, read by reflection, first in
 * its list. addPrinter() only queues printers, and the dispatcher merges them at the next start
 * line. Each log line is then passed to every printer, with an optional listener timing the
 * fan-out. install() must run before addPrinter(), which uses the dispatcher that install creates.
 */
package com.ralnevan.insight.anr;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Printer;

import app.strings.StringDecryptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class MessagePrinterHook {

    private static int maxPrinters = 5;
    private static boolean installed;
    private static PrinterDispatcher dispatcher;
    private static Printer originalPrinter;
    private static CostListener costListener;

    public static void install() {
        if (installed) {
            return;
        }

        installed = true;
        dispatcher = new PrinterDispatcher();
        originalPrinter = findOriginalPrinter();
        if (originalPrinter != null) {
            dispatcher.printers.add(originalPrinter);
        }
        Looper.getMainLooper().setMessageLogging(dispatcher);
    }

    public static void addPrinter(Printer printer) {

        // Duplicates and null are ignored.
        if (printer != null) {
            if (!dispatcher.pendingAdd.contains(printer)) {
                dispatcher.pendingAdd.add(printer);
                dispatcher.addPending = true;
            }

        }
    }

    public static CostListener getCostListener() {
        return costListener;
    }

    public static int getMaxPrinters() {
        return maxPrinters;
    }

    public interface CostListener {

        void onCost(long costMillis);
    }

    /**
     * Returns null when the field lookup or read fails, in which case no earlier printer is
     * chained.
     */
    private static Printer findOriginalPrinter() {
        try {
            Class<?> looperClass = Class.forName(StringDecryptor.decrypt(""));
            Field field = looperClass.getDeclaredField(StringDecryptor.decrypt(""));
            field.setAccessible(true);
            return (Printer) field.get(Looper.getMainLooper());
        } catch (Exception e) {
            return null;
        }
    }

    public static class PrinterDispatcher implements Printer {

        public List<Printer> printers = new ArrayList<>();
        public List<Printer> pendingRemove = new ArrayList<>();
        public List<Printer> pendingAdd = new ArrayList<>();
        public boolean removePending = false;
        public boolean addPending = false;

        @Override
        public void println(String log) {

            if (TextUtils.isEmpty(log)) {
                return;
            }
            long startTime = 0;

            if (getCostListener() != null) {
                startTime = System.currentTimeMillis();
            }


            // Pending printers join only on a start line, so a new printer's first line opens a
            // message and it never sees an unmatched end.
            if (log.charAt(0) == '>') {

                if (addPending) {
                    for (Printer printer : pendingAdd) {
                        if (!printers.contains(printer)) {
                            printers.add(printer);
                        }
                    }
                    pendingAdd.clear();
                    addPending = false;
                }

            }
            // Only logs once the list holds more than 5 printers; no printer is refused.
            if (printers.size() > getMaxPrinters()) {
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
            for (Printer printer : printers) {
                if (printer != null) {
                    printer.println(log);
                }
            }


            // Removals wait for an end line and run after the fan-out, so a removed printer still
            // sees the end of the message it saw start.
            if (log.charAt(0) == '<') {
                if (removePending) {
                    for (Printer p : pendingRemove) {
                        printers.remove(p);
                        pendingAdd.remove(p);
                    }
                    pendingRemove.clear();
                    removePending = false;
                }
            }


            if (getCostListener() != null) {
                // startTime is 0 when no listener was set at the start of the line, so a listener
                // added mid-line is not given a false cost.
                if (startTime > 0) {
                    getCostListener().onCost(System.currentTimeMillis() - startTime);
                }
            }

        }
    }
}
