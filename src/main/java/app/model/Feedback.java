/*
 * Carries one feedback entry: who sent it, their email, the message and its date, all as public
 * text fields.
 */
package app.model;

public class Feedback
{
    public String userId;

    public String firstName;

    public String lastName;

    public String emailId;

    public String feedBackMessage;

    public String feedBackDate;

    /**
     * Leaves every field null until assigned.
     */
    public Feedback()
    {
    }

    public Feedback(String userId, String firstName, String lastName, String emailId, String feedBackMessage,
                    String feedBackDate)
    {

        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailId;
        this.feedBackMessage = feedBackMessage;
        this.feedBackDate = feedBackDate;
    }
}
