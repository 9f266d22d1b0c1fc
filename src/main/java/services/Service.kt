package services

/** The value that a Pump hands to its Sink. */
class Service
