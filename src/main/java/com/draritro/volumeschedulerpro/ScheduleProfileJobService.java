/*
 * onStartJob calls scheduleAllNotes directly and returns false to mark the job finished; onStopJob
 * returning false asks for no retry.
 */
package com.draritro.volumeschedulerpro;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ScheduleProfileJobService extends JobService{
    @Override
    public boolean onStartJob(JobParameters params) {

        scheduleDetailActivity.scheduleAllNotes();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {

        return false;
    }
}
