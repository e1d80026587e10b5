/*
 * Reads the main thread's pending message queue through reflection for diagnostics. getMainQueue()
 * finds the queue, and getHead() and getNextMessage() read the head and next links through fields
 * looked up once and cached. collectMessages() walks that linked list under the queue's lock and
 * turns each message into JSON with messageToJson(). Reflective failures yield null or an empty
 * result.
 */
package com.ralnevan.insight.anr;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import app.strings.StringDecryptor;
import com.ralnevan.insight.ErrorLogger;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQueueHelper {
    private static Field nextField;

    /**
     * The first call looks up and caches the link field; any failure, then or later, returns null,
     * which ends a walk.
     */
    public static Message getNextMessage(Message message) {
        if (nextField == null) {
            try {
                Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
                nextField = clazz.getDeclaredField(StringDecryptor.decrypt(""));
                nextField.setAccessible(true);
                return (Message) nextField.get(message);
            } catch (Exception ignore) {
                return null;
            }
        } else {
            try {
                return (Message) nextField.get(message);
            } catch (Exception ignore) {
                return null;
            }
        }
    }


    private static Field messagesField;

    /**
     * Caches the field the same way as getNextMessage; BlockDetector.start calls this once so the
     * lookup is done before any dump.
     */
    public static Message getHead(MessageQueue queue) {
        if (messagesField == null) {
            try {
                Class<?> clazz = Class.forName(StringDecryptor.decrypt(""));
                messagesField = clazz.getDeclaredField(StringDecryptor.decrypt(""));
                messagesField.setAccessible(true);
                return (Message) messagesField.get(queue);
            } catch (Exception ignore) {
                return null;
            }
        } else {
            Message message;
            try {
                message = (Message) messagesField.get(queue);
            } catch (Exception ignore) {
                return null;
            }
            return message;
        }
    }

    private static MessageQueue mainQueue;

    /**
     * Caches the queue once it is found. On the main thread Looper.myQueue() is used. Elsewhere,
     * below API 23 where Looper.getQueue() does not exist, the field is read reflectively, and a
     * failure leaves mainQueue null so the next call retries.
     */
    public static MessageQueue getMainQueue() {

        if (mainQueue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();

            if (mainLooper == Looper.myLooper()) {
                mainQueue = Looper.myQueue();
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    try {
                        Field mQueue = mainLooper.getClass().getDeclaredField(StringDecryptor.decrypt(""));
                        mQueue.setAccessible(true);
                        mainQueue = (MessageQueue) mQueue.get(mainLooper);

                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                    }
                } else {
                    mainQueue = mainLooper.getQueue();
                }
            }
        }

        return mainQueue;

    }

    /**
     * Lists up to size messages from the head, numbered from 1; size 3 with five messages queued
     * gives three entries. time is the base for each message's due-time offset.
     */
    public static JSONArray collectMessages(int size, long time) {
        //不要重复创建
        MessageQueue queue = getMainQueue();
        JSONArray messages = new JSONArray();
        if (queue == null) {
            return messages;
        }

        try {
            // MessageQueue guards its list with its own monitor, so holding it keeps messages from
            // being added or removed during the walk.
            synchronized (queue) {

                Message head = getHead(queue);
                if (head == null) {
                    return messages;
                }

                int offset = 0;
                int i = 0;
                while (head != null && offset++ < size) {
                    i++;
                    JSONObject jsonObject = messageToJson(head, time);
                    try {
                        jsonObject.put(StringDecryptor.decrypt(""), i);
                    }catch (JSONException ignore){

                    }

                    messages.put(jsonObject);
                    head = getNextMessage(head);
                }

            }
        } catch (Throwable ignore) {
            // Errors are reported, and the messages gathered so far are returned.
            ErrorLogger.getInstance().report(StringDecryptor.decrypt(""), ignore);
        }

        return messages;
    }

    private static JSONObject messageToJson(Message message, long time) {

        JSONObject json = new JSONObject();

        if (message == null) {
            return json;
        }

        try {
            // Relative due time, which is negative when the message is already overdue at time.
            json.put(StringDecryptor.decrypt(""), message.getWhen() - time);
            if (message.getCallback() != null) {
                json.put(StringDecryptor.decrypt(""), String.valueOf(message.getCallback()));
            }
            json.put(StringDecryptor.decrypt(""), message.what);

            if (message.getTarget() != null) {
                json.put(StringDecryptor.decrypt(""), String.valueOf(message.getTarget()));
            } else {
                json.put(StringDecryptor.decrypt(""), message.arg1);
            }
            json.put(StringDecryptor.decrypt(""), message.arg1);
            json.put(StringDecryptor.decrypt(""), message.arg2);

            if (message.obj != null) {
                json.put(StringDecryptor.decrypt(""), message.obj);
            }
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }

        return json;
    }

}
