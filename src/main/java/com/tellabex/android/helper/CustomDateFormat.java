/*
 * Turns a list of "yyyy-MM-dd" date strings into display labels for a date picker.
 * calculateNoOfDays counts the days from the first date to the last, inclusive.
 * makeCustomStringFormat rebuilds customDatesList from datesList, marking the first entry as
 * "Tomorrow" when it is tomorrow's date. The list held by the constructor or setDatesList is the
 * caller's own object, so changes the caller makes show up on the next rebuild.
 */
package com.tellabex.android.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CustomDateFormat {

    private  ArrayList<String> datesList = new ArrayList();
    private  ArrayList<String> customDatesList = new ArrayList();

    public CustomDateFormat(ArrayList<String> _datesList) {
        datesList = _datesList;
    }

    /**
     * Returns the inclusive day count, or 0 if either string fails to parse. Adding 12 hours
     * before flooring lets a gap an hour short of whole days still count fully. For two dates two
     * days apart: 48 h plus 12 h is 60 h, floor(60 / 24) is 2, plus 1 gives 3. The same date twice
     * gives 1.
     */
    public  long calculateNoOfDays(String dateOne, String dateTwo) {
        long diffDays = 0;
        String OLD_FORMAT = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(dateOne);
            d2 = sdf.parse(dateTwo);
            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            diff = diff + (12 * 60 * 60 * 1000);
            diffDays = (long) Math.floor((double) diff / (24 * 60 * 60 * 1000)) + 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffDays;
    }


    public ArrayList<String> getCustomDatesList() {
        return customDatesList;
    }

    public ArrayList<String> getDatesList() {
        return datesList;
    }

    /**
     * Returns the position of the date, or 0 when it is absent, which cannot be told apart from a
     * match on the first entry.
     */
    public int getPositionOFAutoFillDate(String selectedAutofillDate) {
        int index = 0;
        if (datesList.contains(selectedAutofillDate)) {
            return datesList.indexOf(selectedAutofillDate);
        }
        return index;
    }
    /**
     * datesList must be non-empty, because the first and last reads happen outside the try. The
     * loop reads one entry per counted day, so the list needs one consecutive date for each day
     * from first to last. Any exception inside the try ends the loop silently and keeps the labels
     * already added.
     */
    public  void makeCustomStringFormat(Boolean isSelectDate) {
        customDatesList.clear();
        String startDate = datesList.get(0);
        String endDate = datesList.get(datesList.size() - 1);
        String currentDate = null;
        if (startDate != null && endDate != null) {
            String startdatearray[] = startDate.split("-");
            String enddatearray[] = endDate.split("-");
            String OLD_FORMAT = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            Date formatteddate = null;
            try {
                long diffdays = calculateNoOfDays(startDate, endDate);
                for (int i = 0; i < diffdays; i++) {
                    formatteddate = sdf.parse(datesList.get(i));
                    Calendar newCalendar = Calendar.getInstance(TimeZone.getDefault());
                    newCalendar.setTime(formatteddate);
                    // Every entry after the first gets "day month - weekday", with the month
                    // abbreviated and the weekday in full, both in the default locale.
                    if (i != 0) {
                        SimpleDateFormat sdfM = new SimpleDateFormat("MMM");
                        SimpleDateFormat sdfD = new SimpleDateFormat("EEEE");
                        String month = sdfM.format(newCalendar.getTime());
                        currentDate = newCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                                month + " - " + sdfD.format(newCalendar.getTime());
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        Date today = calendar.getTime();
                        System.out.println("today:    " + today);
                        calendar.add(Calendar.DATE, 1);
                        Date tomorrow = calendar.getTime();
                        System.out.println("tomorrow: " + tomorrow);
                        String TOMORROW_FORMAT = "yyyy-MM-dd";
                        SimpleDateFormat Tsdf = new SimpleDateFormat(TOMORROW_FORMAT);
                        String tmrwdate = Tsdf.format(tomorrow);
                        System.out.println(tmrwdate);
                        long tomorrowdiff = calculateNoOfDays(datesList.get(0), tmrwdate);
                        // A count of 1 means the first date equals tomorrow's date, so it is
                        // labelled "Tomorrow" instead of a weekday.
                        if (tomorrowdiff==1) {
                            SimpleDateFormat sdfM = new SimpleDateFormat("MMM");
                            String month = sdfM.format(newCalendar.getTime());
                            currentDate = newCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                                    month + " - Tomorrow";
                        }else{
                            SimpleDateFormat sdfM = new SimpleDateFormat("MMM");
                            SimpleDateFormat sdfD = new SimpleDateFormat("EEEE");
                            String month = sdfM.format(newCalendar.getTime());
                            currentDate = newCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                                    month + " - " +sdfD.format(newCalendar.getTime());
                        }
                    }
                    // customDatesList is cleared at the start of each call, so labels follow
                    // the current dates.
                    customDatesList.add(i, currentDate);
                }

            } catch (Exception e) {

            }
        }
        if (isSelectDate){
            // The prompt is inserted at index 0, shifting every label one place, so label i ends
            // up at position i + 1.
            customDatesList.add(0,"Select Date");
        }
    }

    public void setDatesList(ArrayList<String> _datesList) {
        datesList = _datesList;
    }
}
