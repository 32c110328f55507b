/*
 * Runs web-service calls off the caller's thread and hands each result back to a
 * WebAccessListener. A startDataDownload overload starts an HTTPSimulator thread; three of the
 * four first check connectivity. The thread sends the request through RestClient, reads the reply
 * into one string, strips the SOAP wrapper expected for that ServiceMethods value, and passes the
 * rest to BaseHandler.getParser. The parser's status, data and error fill a Response, which a
 * Handler posts back to the thread that called startDataDownload, where onResponseReceived
 * forwards it to the listener. Each call gets its own thread, so several downloads can be in
 * flight at once and finish in any order.
 */
package com.norratec.webaccess;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norratec.parser.BaseHandler;
import com.norratec.utils.LogUtils;
import com.norratec.utils.NetworkUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Acts as the HttpListener for every thread it starts, so all responses pass through
 * onResponseReceived.
 */
public class BaseWA implements HttpListener {

    /**
     * Read only by the connectivity checks that run before a thread is started.
     */
    private Context mContext;
    /**
     * Receives each Response on the thread that called startDataDownload; a null listener makes
     * onResponseReceived throw.
     */
    private WebAccessListener webAccessListener;

    public BaseWA(Context mContext, WebAccessListener webAccessListener) {
        this.mContext = mContext;
        this.webAccessListener = webAccessListener;
    }

    /**
     * Returns false without starting anything when NetworkUtility reports no connection, so the
     * listener is not called for that attempt. True only means the thread started, not that the
     * request succeeded. Must be called on a thread with a Looper, because the new thread's
     * Handler binds to the calling thread when it is constructed.
     */
    public boolean startDataDownload(ServiceMethods method, String parameters) {

        if (NetworkUtility.isNetworkConnectionAvailable(mContext)) {

            (new HTTPSimulator(this, method, parameters)).start();
            return true;

        } else {
            return false;
        }
    }


    /**
     * Like the two-argument overload, but the thread also carries ConHeader entries. A non-null
     * parameters string takes the body-plus-headers route in run.
     */
    public boolean startDataDownload(ServiceMethods method, String parameters, ConHeader[] header) {

        if (NetworkUtility.isNetworkConnectionAvailable(mContext)) {

            (new HTTPSimulator(this, method, parameters, header)).start();
            return true;

        } else {
            return false;
        }
    }


    /**
     * Header-only request: parameters stays null, so run calls the RestClient overload that takes
     * only headers.
     */
    public boolean startDataDownload(ServiceMethods method, ConHeader[] header) {

        if (NetworkUtility.isNetworkConnectionAvailable(mContext)) {

            (new HTTPSimulator(this, method, header)).start();
            return true;

        } else {
            return false;
        }
    }


    /**
     * Skips the connectivity check and always returns true. Parameters and header stay null, so
     * run takes the header-only route with a null header array.
     */
    public boolean startDataDownload(ServiceMethods method, int fileToParse) {

        (new HTTPSimulator(this, method, fileToParse)).start();
        return true;
    }

    @Override
    public void onResponseReceived(Response response) {
        // Runs on the starting thread's Looper, delivered there by HTTPSimulator's Handler.
        webAccessListener.dataDownloaded(response);
    }


    /**
     * One thread per request, holding its own request data and result; a Thread cannot be started
     * twice.
     */
    class HTTPSimulator extends Thread {

        HttpListener httpListener;
        ServiceMethods method;
        String parameters;
        int fileToParse;
        /**
         * Written on the worker thread in run and read by handleMessage on the starting thread
         * once the message is posted.
         */
        private Response response;
        ConHeader[] header;
        /**
         * Set by the two constructors that take headers; run reads it only when parameters is
         * non-null.
         */
        boolean isHeader = false;

        // Delivers the response back on the thread that created this simulator
        private final Handler handler = new Handler() {
            // The message carries nothing; it is only a signal, and the result travels in the
            // response field.
            public void handleMessage(android.os.Message msg) {
                httpListener.onResponseReceived(response);
            }
        };

        /**
         * Keeps fileToParse on the thread; parameters and header stay null.
         */
        public HTTPSimulator(HttpListener httpListener, ServiceMethods method, int fileToParse) {
            this.httpListener = httpListener;
            this.method = method;
            this.fileToParse = fileToParse;
        }

        public HTTPSimulator(HttpListener httpListener, ServiceMethods method, String parameters) {
            this.httpListener = httpListener;
            this.method = method;
            this.parameters = parameters;
        }

        public HTTPSimulator(HttpListener httpListener, ServiceMethods method, String parameters, ConHeader[] header) {
            this.httpListener = httpListener;
            this.method = method;
            this.parameters = parameters;
            this.isHeader = true;
            this.header = header;
        }

        public HTTPSimulator(HttpListener httpListener, ServiceMethods method, ConHeader[] header) {
            this.httpListener = httpListener;
            this.method = method;
            this.isHeader = true;
            this.header = header;
        }

        /**
         * Exceptions from the request or parsing are caught, so control still reaches the final
         * message and the listener gets one callback per started thread.
         */
        public void run() {

            InputStream is = null;
            // Fallback result: if no stream arrives, no parser is found, or any step throws, the
            // listener receives this response with the connection-failure text.
            response = new Response(method, true, "Unable to connect server, please try again.", 0, "");
            try {

                // Picks the RestClient overload: body plus headers, body only, or headers only
                // when there is no body. The headers-only overload returns null for non-GET
                // methods, which leaves the fallback response in place.
                if (parameters != null) {
                    if (isHeader) {
                        is = new RestClient().sendRequest(method, parameters, header);
                    } else {
                        is = new RestClient().sendRequest(method, parameters);
                    }
                } else {
                    is = new RestClient().sendRequest(method, header);
                }

                // A null stream means HttpHelper caught a failure or the request type matched
                // neither GET nor POST; the fallback response stands.
                if (is != null) {
                    String strResponse = getStringFromInputStream(is);

                    // The envelope opening as literal text. The reader joins lines without
                    // separators, so the match runs against one continuous string.
                    String startStringDefault = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>";
                    String endStringDefault = "</soap:Body></soap:Envelope>";

                    String startString = startStringDefault;
                    String endString = endStringDefault;
                    // These GK, GE and JOB methods all share one wrapper named after
                    // Get_GK_ESSAYS. String.replace matches the literal text, so if the reply's
                    // attribute order or spacing differs, nothing is removed and the full envelope
                    // reaches the parser.
                    if (method == ServiceMethods.WS_GET_GE_SocialIssues || method == ServiceMethods.WS_GET_GE_Regional ||
                            method == ServiceMethods.WS_GET_GE_Polity || method == ServiceMethods.WS_GET_GE_SCIENCE_TECH ||
                            method == ServiceMethods.WS_GET_GE_INDIA_WORLD || method == ServiceMethods.WS_GET_GE_ECONOMY ||
                            method == ServiceMethods.WS_GET_GE_NATIONAL || method == ServiceMethods.WS_GET_GE_INTERNATIONAL ||
                            method == ServiceMethods.WS_GET_GK_STOCK_EN || method == ServiceMethods.WS_GET_GK_CURRENT_EN ||
                            method == ServiceMethods.WS_GET_GK_ECONOMY_EN || method == ServiceMethods.WS_GET_GK_POLITY_EN ||
                            method == ServiceMethods.WS_GET_GK_AWARDS_EN || method == ServiceMethods.WS_GET_GK_SPORTS_EN ||
                            method == ServiceMethods.WS_GET_GK_HISTORY_EN || method == ServiceMethods.WS_GET_GK_SCIENCE_TECH_EN ||
                            method == ServiceMethods.WS_GET_GK_INTERNATIONAL_TE || method == ServiceMethods.WS_GET_GK_NATIONAL_TE ||
                            method == ServiceMethods.WS_GET_GK_GEOGRAPHY_TE || method == ServiceMethods.WS_GET_GK_ECONOMY_TE ||
                            method == ServiceMethods.WS_GET_GK_HISTORY_TE || method == ServiceMethods.WS_GET_GK_POLITY_TE ||
                            method == ServiceMethods.WS_GET_GK_SCIENCE_TECH_TE || method == ServiceMethods.WS_GET_GK_AWARDS_TE ||
                            method == ServiceMethods.WS_GET_GK_SPORTS_TE || method == ServiceMethods.WS_GET_GK_BITBANK_TE ||
                            method == ServiceMethods.WS_GET_GK_MISCELLANEOUS_TE || method == ServiceMethods.WS_GET_GK_WHO_IS_WHO_TE ||
                            method == ServiceMethods.WS_GET_GK_INDIAN_STATES_TE || method == ServiceMethods.WS_GET_GK_GOVT_SCHEMES_TE ||
                            method == ServiceMethods.WS_GET_GK_DISASTER_MNG_TE ||
                            method == ServiceMethods.WS_GET_JOB_WALKIN_EN || method == ServiceMethods.WS_GET_JOB_BANKS_EN ||
                            method == ServiceMethods.WS_GET_JOB_FRESHER_EN || method == ServiceMethods.WS_GET_JOB_EXPERIENCED_EN ||
                            method == ServiceMethods.WS_GET_JOB_PSU_EN || method == ServiceMethods.WS_GET_JOB_ENGINEERING_EN ||
                            method == ServiceMethods.WS_GET_JOB_SSC_EN || method == ServiceMethods.WS_GET_JOB_STATE_GOVT_EN ||
                            method == ServiceMethods.WS_GET_JOB_DEFENCE_EN || method == ServiceMethods.WS_GET_JOB_FACULTY_NON_EN ||
                            method == ServiceMethods.WS_GET_JOB_MISCELLANEOUS_EN || method == ServiceMethods.WS_GET_JOB_MEDICAL_EN ||
                            method == ServiceMethods.WS_GET_JOB_RESEARCH_SCI_EN || method == ServiceMethods.WS_GET_JOB_SECURITY_POLICE_EN ||
                            method == ServiceMethods.WS_GET_JOB_TELUGU) {


                        startString = startStringDefault + "<" + "Get_GK_ESSAYSResponse xmlns=\"http://tempuri.org/\">" + "<Get_GK_ESSAYSResult>";
                        endString = "</Get_GK_ESSAYSResult>" + "</Get_GK_ESSAYSResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    }
                    // A separate if, not part of the chain above. None of the methods in that list
                    // reappear here, so at most one wrapper is stripped.
                    if (method == ServiceMethods.WS_GET_LATEST_NEWS) {
                        startString = startStringDefault + "<" + "GetLatestNewsResponse xmlns=\"http://tempuri.org/\">" + "<GetLatestNewsResult>";
                        endString = "</GetLatestNewsResult>" + "</GetLatestNewsResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_GET_MONTHLY_NATIONAL || method == ServiceMethods.WS_GET_MONTHLY_INTERNATIONAL ||
                            method == ServiceMethods.WS_GET_MONTHLY_INDIA_WORLD || method == ServiceMethods.WS_GET_MONTHLY_ECONOMY ||
                            method == ServiceMethods.WS_GET_MONTHLY_SCIENCE_TECH || method == ServiceMethods.WS_GET_MONTHLY_AWARDS ||
                            method == ServiceMethods.WS_GET_MONTHLY_SPORTS || method == ServiceMethods.WS_GET_MONTHLY_PERSONS) {
                        // The monthly methods and WS_GET_BITBANK_NEWS below both strip the
                        // GetMonthlyOrBitBankNews wrapper, matching the shared request built by
                        // getMonthlyOrBitbankNewsRQ.
                        startString = startStringDefault + "<" + "GetMonthlyOrBitBankNewsResponse xmlns=\"http://tempuri.org/\">" + "<GetMonthlyOrBitBankNewsResult>";
                        endString = "</GetMonthlyOrBitBankNewsResult>" + "</GetMonthlyOrBitBankNewsResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_GET_WEEKLY_NEWS) {
                        startString = startStringDefault + "<" + "GetWeeklyNewsResponse xmlns=\"http://tempuri.org/\">" + "<GetWeeklyNewsResult>";
                        endString = "</GetWeeklyNewsResult>" + "</GetWeeklyNewsResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_GET_BITBANK_NEWS) {
                        startString = startStringDefault + "<" + "GetMonthlyOrBitBankNewsResponse xmlns=\"http://tempuri.org/\">" + "<GetMonthlyOrBitBankNewsResult>";
                        endString = "</GetMonthlyOrBitBankNewsResult>" + "</GetMonthlyOrBitBankNewsResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_GET_NEWS_DETAIL) {
                        startString = startStringDefault + "<" + "GetNewsDetailResponse xmlns=\"http://tempuri.org/\">" + "<GetNewsDetailResult>";
                        endString = "</GetNewsDetailResult>" + "</GetNewsDetailResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_GET_JOB_ALERTS) {
                        startString = startStringDefault + "<" + "GetJobAlertsResponse xmlns=\"http://tempuri.org/\">" + "<GetJobAlertsResult>";
                        endString = "</GetJobAlertsResult>" + "</GetJobAlertsResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    } else if (method == ServiceMethods.WS_SEND_EMAIL) {
                        startString = startStringDefault + "<" + "SendEmailResponse xmlns=\"http://tempuri.org/\">" + "<SendEmailResult>";
                        endString = "</SendEmailResult>" + "</SendEmailResponse>" + endStringDefault;

                        strResponse = strResponse.replace(startString, "");
                        strResponse = strResponse.replace(endString, "");
                    }
                    // Methods that match no branch reach the parser with the envelope intact. A
                    // null handler only logs and leaves the fallback response.
                    BaseHandler handler = BaseHandler.getParser(method, strResponse);
                    if (handler != null) {

                        // messageCode takes the parser status on both success and error.
                        response.messageCode = handler.getStatus();

                        // Success needs both status 0 and non-null data; for example, status 0
                        // with null data is still reported as an error.
                        if (handler.getStatus() == 0 && handler.getData() != null) {
                            response.isError = false;
                            response.data = handler.getData();
                            response.message = handler.getMessage();
                        } else {
                            response.isError = true;
                            // A null or empty error string leaves the fallback connection-failure
                            // message in place.
                            String errorMessage = (String) handler.getError();

                            if (errorMessage != null && !errorMessage.equalsIgnoreCase("")) {
                                response.data = errorMessage;
                                response.message = errorMessage;
                            }
                        }
                    } else {
                        LogUtils.e("Service Responce Error :", "Handler null");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the stream on every path out of the try; a failure while closing is
                // ignored.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }

            // Posting through the Handler moves the callback onto the thread that created this
            // simulator.
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }

        /**
         * Reads with the platform default charset and readLine, which drops line breaks, so lines
         * "<a>" and "<b>" become "<a><b>". A read error is printed, and whatever was read so far
         * is returned.
         */
        private String getStringFromInputStream(InputStream is) {

            StringBuilder total = new StringBuilder();
            BufferedReader r = null;
            try {
                r = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = r.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (r != null) {
                    try {
                        // Closing the reader also closes the underlying stream.
                        r.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return total.toString();
        }

    }

}
